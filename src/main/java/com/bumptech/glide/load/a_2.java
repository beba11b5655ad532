/*
 * Asks a list of header parsers, in list order, for an image type (b) or an orientation (a), and
 * returns the first answer that is not the unknown value. Both methods make the stream markable,
 * mark its start and rewind it after every parser, so each parser reads from the same position.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stream.ResettableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pool.BufferPool;

/**
 * Runs header parsers over a stream, resetting it after each one, and returns the first known
 * result.
 */
public final class a_2 {

    @NonNull
    public static ImageHeaderParser.ImageType b(
            @NonNull BufferPool byteArrayPool,
            @Nullable InputStream is,
            @NonNull List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Streams without mark support are wrapped, with the pool passed in, so that mark and
        // reset below can be used.
        if (!is.markSupported()) {
            is = new ResettableInputStream(is, byteArrayPool);
        }
        // A parser may read up to 5 MiB (5,242,880 bytes) past the mark; beyond that the
        // InputStream contract no longer promises that reset works.
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // This also runs on the early return and when a parser throws, so the stream is
                // rewound even then, and an exception from a parser still propagates.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int a(
            @NonNull BufferPool byteArrayPool,
            @Nullable InputStream is,
            @NonNull List<ImageHeaderParser> parsers) throws IOException {

        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new ResettableInputStream(is, byteArrayPool);
        }
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }

        return -1;
    }
}
