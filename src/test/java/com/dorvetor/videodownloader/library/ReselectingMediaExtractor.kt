package com.dorvetor.videodownloader.library

import android.media.MediaExtractor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor

/**
 * Robolectric's extractor refuses to select a track that is already selected; a device's accepts
 * it, and the conversion selects its audio track twice.
 */
@Implements(MediaExtractor::class)
class ReselectingMediaExtractor : ShadowMediaExtractor() {
    @Implementation
    override fun selectTrack(index: Int) {
        // Unselecting first lets a repeated select go through; runCatching drops the error when
        // the track was not selected yet.
        runCatching { unselectTrack(index) }
        super.selectTrack(index)
    }
}
