/*
 * Supplies a new VideoQualityAdapter on each call, so it can serve as a lazy initializer.
 */
package app.download.dialog

import app.ui.media.VideoQualityAdapter

object DialogAdapterFactory : () -> VideoQualityAdapter {
    override fun invoke(): VideoQualityAdapter {
        return VideoQualityAdapter()
    }
}
