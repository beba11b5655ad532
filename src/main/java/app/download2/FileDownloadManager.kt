/*
 * Queues and controls downloads through the FileDownloader library, and records each HLS segment
 * task in the app database so it can later be paused or deleted. addQueue and startTask only
 * register pending tasks bound to a listener, and startQueue must then run them, which
 * startDownloads does. An HLS item is tracked by a per-media range row, and the pause and status
 * checks read its current segment id. A plain file is addressed by its own id and by a path
 * rebuilt from the download directory, media folder and file name.
 */
package app.download2

import android.webkit.CookieManager
import app.download.MediaUtils
import app.download.toDownloadingItem
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.service.DownloadService
import app.download.model.DownloadRange
import app.download.model.HlsDownloadEntity
import app.download.event.DownloadItemEvent
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import app.media.MediaInfo
import app.model.VideoItem
import org.greenrobot.eventbus.EventBus

class FileDownloadManager {
    /**
     * Used as the auto-retry count for every task, so a failing request is retried up to 3 times.
     */
    val maxTasks = 3
    val fileDownloader: FileDownloader = FileDownloader.getImpl()

    suspend fun addQueue(hlsDownload: HlsDownloadEntity, listener: DownloadTasks): Int {
        val fileDownloadTask = fileDownloader.create(hlsDownload.link).apply {
            hlsDownload.referer?.let { referer ->
                if (referer.isNotBlank()) addHeader("Referer", referer)
            }
            hlsDownload.host?.let { host ->
                if (host.isNotBlank()) addHeader("Host", host)
            }
            CookieManager.getInstance().getCookie(hlsDownload.link)?.let { cookie ->
                if (cookie.isNotBlank()) addHeader("Cookie", cookie)
            }
            setPath(hlsDownload.itemPath)
            setForceReDownload(true)
            // The listener must be a FileDownloadLogListener, or this cast throws
            // ClassCastException; startTask and startQueue cast the same way.
            setListener(listener as FileDownloadLogListener)
            setTag(hlsDownload)
            // Progress callbacks come at most 2000 times per task and no closer than 1500 ms
            // apart.
            setCallbackProgressMinInterval(1500)
            setAutoRetryTimes(maxTasks)
            setCallbackProgressTimes(2000)
        }
        // The id is read as the task is registered so it can be stored on the entity, letting
        // delete and pause reach the same download later.
        val id = fileDownloadTask.asInQueueTask().enqueue()
        AppDatabase.instance.getDao().apply {
            hlsDownload.downloadId = id
            insertMediaLibraryItem(hlsDownload)
        }
        // Returns the entity's media id, not the downloader id stored just above.
        return hlsDownload.mediaDownloadId
    }

    suspend fun addMediaToQueue(task: MediaInfo, listener: FileDownloadLogListener): Int {
        // -1 signals that TsFileManager had no item to queue for this media.
        val item = TsFileManager.nextFile(task) ?: return -1
        return addQueue(item, listener)
    }

    suspend fun deleteDownloadFile(selected: ArrayList<VideoItem>) {
        val localVideos = ArrayList(selected.map {
            it.toDownloadingItem()
        })
        localVideos.forEach { video ->
            if (video.isHlsFile) {
                AppDatabase.instance.getDao().apply {
                    val hlsDownloads = getHlsByMediaDownloadId(video.downloadId)
                    hlsDownloads.forEach { hlsDownload ->
                        File(hlsDownload.itemPath).delete()
                        deleteMediaLibraryItem(hlsDownload)
                        fileDownloader.clear(hlsDownload.downloadId, hlsDownload.itemPath)
                    }
                }
                AppDatabase.instance.getDao().apply {
                    deleteHlsDownloadingItem(
                        DownloadRange(
                            video.downloadId,
                            -1,
                            -1
                        )
                    )
                }
            } else {
                // Rebuilds the path the download was saved to so the downloader can clear the
                // matching record: directory /d, folder Video, name clip and extension .mp4 give
                // /d/Video/clip.mp4.
                val path =
                    MediaUtils.downloadDirectory + File.separator + video.mediaType.dir +
                        File.separator + video.fileName + video.fileExtension
                fileDownloader.clear(video.downloadId, path)
            }
            AppDatabase.instance.getDao().deleteDownloadingItem(video)
        }
        // Posted once after all deletions, carrying no item.
        EventBus.getDefault().post(DownloadItemEvent(null))
    }

    suspend fun fileIsDownloading(video: VideoItem): Boolean {
        if (video.isHlsFile) {
            // A missing range row falls back to a range built with -1 values.
            val item = AppDatabase.instance.getDao().getHlsDownloadingById(video.id)
                ?: DownloadRange(video.id, -1, -1)
            return item.itemDownloadId != -1
        } else {
            val status = fileDownloader.getStatus(video.id, null).toInt()
            // error, paused and invalid statuses count as not downloading
            return !(status == -1 || status == -2 || status == 0)
        }
    }

    suspend fun pauseDownloads(ids: ArrayList<Int>) {
        ids.forEach {
            // For HLS ids the range's current segment download is paused, and any other id goes
            // straight to the downloader.
            val id = AppDatabase.instance.getDao().getHlsDownloadingById(it)?.itemDownloadId ?: it
            fileDownloader.pause(id)
        }
    }

    suspend fun startDownloads(selected: ArrayList<VideoItem>, listener: DownloadService.DownloadListener2) {
        // Rebuilds MediaInfo from each VideoItem with an empty localSrc, and the indices stay
        // aligned with selected, which the loop below relies on.
        val mediaInfo = ArrayList(selected.map {
            MediaInfo(
                name = it.fileName, videoSrc = it.videoSrc, imageSrc = it.imageSrc, quality = it.quality,
                thumbnail2 = it.thumbnail, fileExtension = it.fileExtension, mediaType = it.mediaType,
                createAt = it.createAt, linkPage = it.linkPage, localSrc = "",
                isHlsFile = it.isHlsFile
            )
        })
        mediaInfo.forEachIndexed { index, item ->
            val range =
                AppDatabase.instance.getDao().getHlsDownloadingById(selected[index].id)
            // An existing range means an HLS download was under way, so its next segment is
            // queued; otherwise the whole source starts as a new task.
            if (range != null) {
                TsFileManager.nextFile(item)?.let {
                    addQueue(it, listener)
                }
            } else {
                startTask(item, listener)
            }
            if (mediaInfo.isNotEmpty()) {
                // Runs the pending tasks bound to this listener in parallel, since the serial flag
                // is false.
                startQueue(listener)
            }
        }
    }

    private fun startTask(
        task: MediaInfo,
        listener: DownloadTasks
    ) {
        fileDownloader.create(task.playbackSrc).apply {
            task.referer?.let { referer ->
                if (referer.isNotBlank()) addHeader("Referer", referer)
            }
            task.host?.let { host ->
                if (host.isNotBlank()) addHeader("Host", host)
            }
            CookieManager.getInstance().getCookie(task.playbackSrc)?.let { cookie ->
                if (cookie.isNotBlank()) addHeader("Cookie", cookie)
            }
            // When both are present, the CookieManager cookies and the task's own cookie are each
            // added as a separate Cookie header.
            task.cookie?.let { cookie ->
                if (cookie.isNotBlank()) addHeader("Cookie", cookie)
            }
            val path = MediaUtils.downloadDirectory + File.separator + task.mediaType.dir + File.separator + task.fullName
            setPath(path)
            // Forces a fresh download even if a file already exists at the path.
            setForceReDownload(true)
            setCallbackProgressMinInterval(1500)
            setCallbackProgressTimes(2000)
            setAutoRetryTimes(maxTasks)
            setListener(listener as FileDownloadLogListener)
            // Assigns the id as the pending task is registered, as addQueue does.
            asInQueueTask().enqueue()
        }
    }

    fun startQueue(listener: DownloadTasks) {
        val logListener = listener as FileDownloadLogListener
        fileDownloader.start(logListener, false)
    }

    companion object {
        /**
         * One shared manager, created when the companion object is first used.
         */
        val instance = FileDownloadManager()
    }
}
