package app.download2

import app.download.model.HlsDownloadEntity
import app.filedownloader.DownloaderTask
import app.filedownloader.DownloaderTaskImpl

interface DownloadTasks {
    /**
     * Snapshot of a download's progress; fields are var so an HLS segment can be relabelled as its
     * merged parent file.
     */
    data class BaseTask(var fileName: String,
                        var id: Int,
                        var totalBytes: Long,
                        var soFarBytes: Long,
                        var speed: Int,
                        val url: String,
                        var path: String,
                        val tag: Any? = null) {
        /**
         * The cast assumes every DownloaderTask passed in is a DownloaderTaskImpl; any other
         * implementation throws ClassCastException.
         */
        constructor(task: DownloaderTask) : this((task as DownloaderTaskImpl).fileName,
            task.id,
            task.progress.totalBytes,
            task.progress.soFarBytes,
            task.progress.speedMonitor.speed,
            task.url,
            task.path,
            task.tag) {
            // an HLS segment task reports the merged file instead of the segment
            val tag = task.tag
            if (tag != null) {
                if (tag is HlsDownloadEntity) {
                    path = tag.parentPath
                    id = tag.mediaDownloadId
                    fileName = tag.parentName
                }
            }
        }
    }
}
