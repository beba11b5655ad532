package app.download2

import hb.c_2
import app.media.MediaInfo

class RefererHeaderSetter(
    private val builder: c_2,
    private val task: MediaInfo
) : () -> Any {
    /**
     * Always sets Referer to the playback source itself.
     */
    override fun invoke(): c_2 {
        val referer = task.getPlaybackSrc()
        builder.l("Referer", referer)
        return builder
    }
}
