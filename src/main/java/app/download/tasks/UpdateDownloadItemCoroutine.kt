package app.download.tasks

import app.concurrent.launchMain
import app.database.DownloadStatus
import app.download.NotificationHelper
import app.download.event.DownloadItemEvent
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Held while a downloading row is read and written back, so two writers cannot interleave.
 */
val downloadRowLock = Mutex()

/**
 * Update trạng thái của DownloadItem trong database
 */
suspend fun DownloadService.updateDownloadItem(
    downloadId: Int,
    status: DownloadStatus,
    totalBytes: Long,
    progressBytes: Long,
    speed: Long,
    timeDownload: Long? = null
) = withContext(Dispatchers.IO) {
    // startCount is raised for the whole call and lowered at the end; an exception in between
    // skips the decrement.
    startCount++

    val downloadDao = AppDatabase.instance.getDao()

    // Callbacks are handled on several threads, so a late progress update can arrive after the
    // completion; a completed row keeps its status. The lock keeps each read and write together.
    downloadRowLock.withLock { downloadDao.getDownloadingById(downloadId)?.takeIf { it.status != DownloadStatus.COMPLETED }?.let {
        it.status = status
        // Total is never below progress, e.g. total 0 with progress 5000 stores 5000.
        it.totalBytes = maxOf(totalBytes, progressBytes)
        it.progressBytes = progressBytes
        it.speed = speed
        // A null timeDownload leaves the stored value unchanged.
        timeDownload?.let { timeDownload -> it.timeDownload = timeDownload }
        // insertDownloading is used to write the updated row back; an unknown id writes nothing
        // and sends no event.
        downloadDao.insertDownloading(it)
        EventBus.getDefault().post(DownloadItemEvent(it))
    } }

    // Đếm xem còn bao nhiêu mục đang download, khi chỉ còn 0 thì stop service
    val count = downloadDao.countDownloadingByStatus(
        DownloadStatus.DOWNLOADING,
        DownloadStatus.PENDING
    )
    // The count is taken after this update, so a final status here can stop the service.
    if (count == 0) {
        this@updateDownloadItem.stopSelf()
    } else {
        launchMain {
            val nHelper = NotificationHelper(this@updateDownloadItem)
            val title = resources.getString(R.string.notification_title_video_downloader)
            val content = resources.getString(R.string.notification_message_downloading)
            startForeground(1, nHelper.buildNotification(title, content).build())
        }
    }
    startCount--
}
