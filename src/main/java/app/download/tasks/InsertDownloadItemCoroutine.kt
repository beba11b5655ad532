/*
 * Adds a new downloading row built from a MediaInfo and its download id, working on the IO
 * dispatcher. It then counts the rows still DOWNLOADING or PENDING. At zero it stops the service;
 * otherwise it keeps the service in the foreground with a notification. It finishes by
 * broadcasting the new item on EventBus.
 */
package app.download.tasks

import app.concurrent.launchMain
import app.database.DownloadStatus
import app.download.NotificationHelper
import app.download.event.DownloadItemEvent
import app.media.MediaInfo
import app.download.toDownloadingItem
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Insert mới một DownloadItem vào database
 */
suspend fun DownloadService.insertDownloadItem(
    requestInfo: MediaInfo,
    downloadId: Int
) = withContext(Dispatchers.IO) {
    // The event at the end carries this instance. The row passed to insertDownloading comes from a
    // second call, which reads the clock again.
    val downloadItem = requestInfo.toDownloadingItem(downloadId, System.currentTimeMillis())
    AppDatabase.instance.getDao()
        .insertDownloading(requestInfo.toDownloadingItem(downloadId, System.currentTimeMillis()))
    val countDownloading = AppDatabase.instance.getDao()
        .countDownloadingByStatus(DownloadStatus.DOWNLOADING, DownloadStatus.PENDING)
    // The count is taken after the insert, so it includes the new row if that row's status is
    // DOWNLOADING or PENDING.
    if (countDownloading == 0) {
        this@insertDownloadItem.stopSelf()
    } else {
        launchMain {
            val nHelper = NotificationHelper(this@insertDownloadItem)
            val title = getString(R.string.notification_title_video_downloader)
            val content = getString(R.string.notification_message_downloading)
            // The notification is built on the main thread through launchMain. Reusing id 1
            // replaces the same foreground notification each time.
            startForeground(1, nHelper.buildNotification(title, content).build())
        }
    }
    // Posted on both branches, even when the service was just told to stop.
    EventBus.getDefault().post(DownloadItemEvent(downloadItem))
}
