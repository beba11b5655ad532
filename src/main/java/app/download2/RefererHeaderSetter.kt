/*
 * Sets the task's playback source as the Referer header on a download task builder and returns
 * that builder when invoked.
 */
package app.download2

import com.liulishuo.filedownloader.BaseDownloadTask
import app.media.MediaInfo

class RefererHeaderSetter(
    private val builder: BaseDownloadTask,
    private val task: MediaInfo
) : () -> Any {
    override fun invoke(): BaseDownloadTask {
        val referer = task.playbackSrc
        builder.addHeader("Referer", referer)
        return builder
    }
}
