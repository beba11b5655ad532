/*
 * Accepts media sharing the target's videoSrc or its quality; either match alone is enough.
 */
package parser

import app.media.MediaInfo

class SameSourceFilter(val target: MediaInfo) : (MediaInfo) -> Boolean {

    override fun invoke(mediaInfo: MediaInfo): Boolean {
        return mediaInfo.videoSrc == target.videoSrc || mediaInfo.quality == target.quality
    }
}
