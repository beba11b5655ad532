package app.download2

import app.download.model.HlsDownloadEntity
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask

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
         * The cast assumes every BaseDownloadTask passed in is a DownloadTask; any other
         * implementation throws ClassCastException.
         */
        constructor(task: BaseDownloadTask) : this((task as DownloadTask).filename,
            task.id,
            task.largeFileTotalBytes,
            task.largeFileSoFarBytes,
            task.speed,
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
