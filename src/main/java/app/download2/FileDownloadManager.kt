package app.download2

import android.webkit.CookieManager
import com.google.android.gms.internal.ads.jc_2
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.service.DownloadService
import app.download.model.DownloadRange
import app.download.model.HlsDownloadEntity
import event.DownloadEvent
import hb.a0_2
import hb.c_2
import hb.h_2
import hb.m_2
import hb.q_2
import java.io.File
import app.media.MediaInfo
import app.model.VideoItem
import storage.DownloadPaths

/**
 * Holds the download queue logic; share the single instance in the companion object rather than
 * building new ones.
 */
class FileDownloadManager {
    private val maxTasks = 3
    private val fileDownloader: q_2 = q_2.a_2.a

    suspend fun addQueue(hlsDownload: HlsDownloadEntity, listener: DownloadTasks): Int {
        val fileDownloadTask = c_2(hlsDownload.url).apply {
            hlsDownload.referer?.let { referer ->
                if (referer.isNotBlank()) l("Referer", referer)
            }
            hlsDownload.host?.let { host ->
                if (host.isNotBlank()) l("Host", host)
            }
            CookieManager.getInstance().getCookie(hlsDownload.url)?.let { cookie ->
                if (cookie.isNotBlank()) l("Cookie", cookie)
            }
            q(hlsDownload.path)
            n = true
            // Fails at runtime unless the listener also implements FileDownloadLogListener;
            // startQueue later looks tasks up by this listener's hash code.
            i = listener as FileDownloadLogListener
            j = hlsDownload
            m = 1500
            k = maxTasks
            l = 2000
        }
        // The id is read before the task is registered so it can be stored on the entity, letting
        // delete and pause reach the same download later.
        val id = fileDownloadTask.m()
        h_2.a_2.a.b(fileDownloadTask)
        AppDatabase.INSTANCE.getDao().apply {
            hlsDownload.downloadId = id
            insertMediaLibraryItem(hlsDownload)
        }
        // Returns the media-level id, not the per-file download id written above.
        return hlsDownload.mediaDownloadId
    }

    suspend fun addMediaToQueue(task: MediaInfo, listener: FileDownloadLogListener): Int {
        // Returns -1 when no HLS entity matches the media, and nothing is queued.
        val item = HlsDownloadFinder.find(task) ?: return -1
        return addQueue(item, listener)
    }

    suspend fun deleteDownloadFile(selected: ArrayList<VideoItem>) {
        val localVideos = ArrayList(selected.map {
            jc_2.F(it)
        })
        // Stream items remove every stored segment file and row, then their range record; other
        // items rebuild the same path startTask writes to.
        localVideos.forEach { video ->
            if (video.stream) {
                AppDatabase.INSTANCE.getDao().apply {
                    val hlsDownloads = getHlsByMediaDownloadId(video.id)
                    hlsDownloads.forEach { hlsDownload ->
                        File(hlsDownload.path).delete()
                        deleteMediaLibraryItem(hlsDownload)
                        fileDownloader.b(hlsDownload.downloadId, hlsDownload.path)
                    }
                }
                AppDatabase.INSTANCE.getDao().apply {
                    deleteHlsDownloadingItem(
                        DownloadRange(
                            id = video.id,
                            start = -1,
                            diff = -1
                        )
                    )
                }
            } else {
                val path =
                    DownloadPaths.rootDir + File.separator + MediaInfo(
                        video.cookie, video.src, video.title, video.iconSrc,
                        video.extras1, video.extras2, video.headers, video.metaPath,
                        video.headRaw, type = video.type, stream = video.stream
                    ).getFullName()
                fileDownloader.b(video.id, path)
            }
            // Runs for both kinds so the downloading row is always removed, even when no files
            // existed.
            AppDatabase.INSTANCE.getDao().deleteDownloadingItem(video)
        }
        // Posted once after all deletions, with a null payload.
        rc.c_2.b().f(DownloadEvent(null))
    }

    suspend fun fileIsDownloading(video: VideoItem): Boolean {
        if (video.stream) {
            val item = AppDatabase.INSTANCE.getDao().getHlsDownloadingById(video.id)
                ?: DownloadRange(video.id, -1, -1)
            // A missing range is treated as -1, so a stream with no stored range reports as not
            // downloading.
            return item.diff != -1
        } else {
            val downloadList = h_2.a_2.a
            val runningTask = synchronized(downloadList.a) {
                downloadList.a.firstOrNull { it.e(video.id) }
            }
            // A live task's status wins over the stored one, because the stored value can lag
            // behind.
            val status = (if (runningTask == null) m_2.a_2.a.a0(video.id) else runningTask.j().a.d).toInt()
            // error, paused and invalid statuses count as not downloading
            return !(status == -1 || status == -2 || status == 0)
        }
    }

    suspend fun pauseDownloads(ids: ArrayList<Int>) {
        ids.forEach {
            // For streams the stored diff field is used as the id to pause; if no range exists,
            // the given id is used as is.
            val id = AppDatabase.INSTANCE.getDao().getHlsDownloadingById(it)?.diff ?: it
            fileDownloader.e(id)
        }
    }

    suspend fun startDownloads(selected: ArrayList<VideoItem>, listener: DownloadService.DownloadListener2) {
        val mediaInfo = ArrayList(selected.map {
            MediaInfo(
                cookie = it.cookie, src = it.src, title = it.title, iconSrc = it.iconSrc,
                extras1 = it.extras1, extras2 = it.extras2, headers = it.headers, metaPath = it.metaPath,
                headRaw = it.headRaw, type = it.type,
                stream = it.stream
            )
        })
        // Items with a stored range resume through their HLS entity; the rest start as new tasks.
        mediaInfo.forEachIndexed { index, item ->
            val range =
                AppDatabase.INSTANCE.getDao().getHlsDownloadingById(selected[index].id)
            if (range != null) {
                HlsDownloadFinder.find(item)?.let {
                    addQueue(it, listener)
                }
            } else {
                startTask(item, listener)
            }
            // This runs inside the loop, so the queue is started again after each item.
            if (mediaInfo.isNotEmpty()) {
                startQueue(listener)
            }
        }
    }

    private fun startTask(
        task: MediaInfo,
        listener: DownloadTasks
    ) {
        c_2(task.getPlaybackSrc()).apply {
            task.getReferer()?.let { referer ->
                if (referer.isNotBlank()) l("Referer", referer)
            }
            task.getHost()?.let { host ->
                if (host.isNotBlank()) l("Host", host)
            }
            CookieManager.getInstance().getCookie(task.getPlaybackSrc())?.let { cookie ->
                if (cookie.isNotBlank()) l("Cookie", cookie)
            }
            // A cookie from the media itself comes after the one from CookieManager, so both may
            // be sent.
            task.getCookie()?.let { cookie ->
                if (cookie.isNotBlank()) l("Cookie", cookie)
            }
            val path = DownloadPaths.rootDir + File.separator + task.getMediaType().dir + File.separator + task.getFullName()
            q(path)
            n = true
            m = 1500
            l = 2000
            k = maxTasks
            i = listener as FileDownloadLogListener
            // Assigns the id before the task is registered, as addQueue does.
            m()
            // register the pending task
            h_2.a_2.a.b(this)
        }
    }

    fun startQueue(listener: DownloadTasks) {
        val logListener = listener as FileDownloadLogListener
        fileDownloader.d() as a0_2
        // Only tasks bound to this listener start; an empty result is logged and nothing else
        // happens.
        h_2.a_2.a.c(logListener.hashCode(), logListener).let { tasks ->
            if (tasks.isEmpty()) rb.d_2.b(
                q_2::class.java,
                "Tasks with the listener can't start, because can't find any task with the provided "
                        + "listener, maybe tasks instance has been started in the past, so they are all are inUsing, "
                        + "if in this case, you can use [BaseDownloadTask#reuse] to reuse "
                        + "theme first then start again: [%s, %B]", logListener,
                false
            )
            else tasks.forEach {
                it.h()
            }
        }
    }

    companion object {
        val instance = FileDownloadManager()
    }
}
