/*
 * Checked exception holding just the message given to its constructor.
 */
package com.dorvetor.videodownloader.module;

public final class UrlEmpty extends Exception {
    public UrlEmpty (String error) {
        super(error);
    }
}
