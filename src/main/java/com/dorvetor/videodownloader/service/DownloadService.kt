/*
 * Runs downloads in a started service driven by intent actions, where each action reads its input
 * from PendingQueue and hands it to FileDownloadManager on an IO coroutine. New media either goes
 * to the manager's own queue or is built into a single-file task with Referer, Host and Cookie
 * headers. It is then recorded in the database under the returned task id. The inner listener
 * receives task callbacks, writes each state change to the row keyed by that id, and shows or
 * clears notifications. On completion it also adds the file to the media library.
 */
package com.dorvetor.videodownloader.service

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.IBinder
import android.webkit.CookieManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.concurrent.formatSizeRatio
import app.concurrent.launchIO
import app.database.DownloadStatus
import app.download.MediaUtils
import app.download.NotificationHelper
import app.download.tasks.insertDownloadItem
import app.download.tasks.insertMediaLibrary
import app.download.tasks.updateDownloadItem
import app.module.PendingQueue
import com.dorvetor.videodownloader.R
import app.download2.FileDownloadManager
import app.download2.DownloadTasks.BaseTask
import app.download2.FileDownloadLogListener
import app.download2.RefererHeaderSetter
import java.io.File

class DownloadService : Service() {

    companion object {
        const val EXTRA_ACTION = "extra_action"
        const val ACTION_START_NEW = 1
        const val ACTION_UPDATE_DOWNLOADED = 2
        const val ACTION_CONTINUE_DOWNLOAD = 3
        /**
         * These values are read from EXTRA_ACTION in onStartCommand; any other value, or a missing
         * intent, is ignored.
         */
        const val ACTION_CAN_CEL = 4

        /**
         * Points at the listener of the service that most recently handled a start command, and
         * stays null until one arrives.
         */
        var activeListener: DownloadListener2? = null

        /**
         * Persists a task's state on an IO coroutine so listener callbacks do not block. The last
         * argument passed to updateDownloadItem is null here, while onPending passes the current
         * time instead.
         */
        fun updateDownloadStatus(
            service: DownloadService,
            taskId: Int,
            status: DownloadStatus,
            totalBytes: Long,
            soFarBytes: Long,
            speed: Long,
        ) {
            launchIO {
                service.updateDownloadItem(
                    taskId,
                    status,
                    totalBytes,
                    soFarBytes,
                    speed,
                    null
                )
            }
        }
    }

    var startCount = 0

    private val listener = DownloadListener2()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        activeListener = listener

        // A null intent, which the system delivers when it recreates this sticky service, yields
        // -1 and falls through to the empty branch.
        val action = intent?.getIntExtra(EXTRA_ACTION, -1) ?: -1
        when (action) {
            ACTION_START_NEW -> {
                // An empty pending media list skips the whole branch, so startQueue is not called.
                PendingQueue.mediaQueue()
                    .takeIf { it.isNotEmpty() }
                    ?.let { mediaList ->
                        launchIO {
                            val downloadManager = FileDownloadManager.instance

                            mediaList.forEach { mediaInfo ->
                                var taskId = -1

                                // A source that begins with a JSON object whose first key is
                                // prefix goes to the manager's queue. Every other source is
                                // downloaded directly as one file.
                                val hasPrefix = mediaInfo.playbackSrc.startsWith("{\"prefix\"")
                                if (hasPrefix) {
                                    taskId = downloadManager.addMediaToQueue(mediaInfo, listener)
                                } else {
                                    val task = downloadManager.fileDownloader
                                        .create(mediaInfo.playbackSrc)
                                    // Without a page referer, the source itself is sent as Referer.
                                    mediaInfo.referer
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { task.addHeader("Referer", it) }
                                        ?: RefererHeaderSetter(task, mediaInfo).invoke()
                                    // Host and Cookie are added only when non-blank, and the
                                    // cookie comes from the WebView cookie store for the source
                                    // URL.
                                    mediaInfo.host
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { task.addHeader("Host", it) }
                                    CookieManager.getInstance()
                                        .getCookie(mediaInfo.playbackSrc)
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { task.addHeader("Cookie", it) }
                                    // The file is saved as downloadDirectory/<media type
                                    // dir>/<fullName>, and this service's listener receives the
                                    // task's callbacks.
                                    task.setPath(
                                        MediaUtils.downloadDirectory + File.separator +
                                            mediaInfo.mediaType.dir + File.separator +
                                            mediaInfo.fullName
                                    )
                                        .setSyncCallback(true)
                                        .setListener(listener)
                                        .setCallbackProgressTimes(1500)
                                        .setAutoRetryTimes(downloadManager.maxTasks)
                                        .setMinIntervalUpdateSpeed(2000)
                                    // Both branches assign taskId, and that id becomes the key the
                                    // listener later uses to update the same database row.
                                    taskId = task.asInQueueTask().enqueue()
                                }

                                // Each row is inserted on its own coroutine, so the order of
                                // inserts across media items is not fixed.
                                launchIO {
                                    insertDownloadItem(
                                        mediaInfo,
                                        taskId
                                    )
                                }
                            }

                            // The queue is started only after every item in the batch has been
                            // enqueued.
                            downloadManager.startQueue(listener)
                        }
                    }
            }
            // Pauses every task whose id appears in PendingQueue.videoItems.
            ACTION_UPDATE_DOWNLOADED -> {
                launchIO {
                    val ids = PendingQueue.videoItems().map { videoItem ->
                        videoItem.id
                    }

                    FileDownloadManager.instance.pauseDownloads(ArrayList(ids))
                }
            }
            // Restarts the tasks in PendingQueue.startQueue with this service's listener, so their
            // callbacks update the database again.
            ACTION_CONTINUE_DOWNLOAD -> {
                launchIO {
                    FileDownloadManager.instance
                        .startDownloads(PendingQueue.startQueue(), listener)
                }
            }
            ACTION_CAN_CEL -> {
                launchIO {
                    FileDownloadManager.instance
                        .deleteDownloadFile(PendingQueue.cancelQueue())
                }
            }
            else -> {

            }
        }
        // START_STICKY lets the system restart the service after it is killed, which is why the
        // null-intent case above must do nothing.
        return START_STICKY
    }

    /**
     * Maps each task callback to a DownloadStatus written through updateDownloadStatus, keyed by
     * the task id. It also maps it to a notification with that same id, so later callbacks replace
     * or cancel it.
     */
    inner class DownloadListener2 : FileDownloadLogListener() {

        /**
         * Handled like completion: it posts the finished notification if POST_NOTIFICATIONS is
         * granted and stores COMPLETED. Unlike onCompleted, it adds nothing to the media library.
         */
        override fun onBlockComplete(baseTask: BaseTask) {
            super.onBlockComplete(baseTask)
            val mNotificationHelper = NotificationHelper(this@DownloadService)
            val builder = mNotificationHelper.buildDownloadedNotification(
                baseTask.id,
                baseTask.fileName,
                resources.getString(R.string.notification_message_download_completed)
            )
            if (ContextCompat.checkSelfPermission(
                    this@DownloadService,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NotificationManagerCompat.from(this@DownloadService)
                    .notify(baseTask.id, builder.build())
            }

            updateDownloadStatus(
                this@DownloadService,
                baseTask.id,
                DownloadStatus.COMPLETED,
                baseTask.totalBytes,
                baseTask.soFarBytes,
                baseTask.speed.toLong()
            )
        }

        override fun onStarted(baseTask: BaseTask) {
            super.onStarted(baseTask)

            updateDownloadStatus(
                this@DownloadService,
                baseTask.id,
                DownloadStatus.DOWNLOADING,
                baseTask.totalBytes,
                baseTask.soFarBytes,
                baseTask.speed.toLong()
            )
        }

        override fun onPaused(baseTask: BaseTask) {
            super.onPaused(baseTask)

            // Removes the progress notification for this task before the PAUSE state is stored.
            NotificationManagerCompat.from(this@DownloadService).cancel(baseTask.id)
            updateDownloadStatus(
                this@DownloadService,
                baseTask.id,
                DownloadStatus.PAUSE,
                baseTask.totalBytes,
                baseTask.soFarBytes,
                baseTask.speed.toLong()
            )
        }

        override fun onPending(baseTask: BaseTask) {
            super.onPending(baseTask)

            // Writes directly instead of through updateDownloadStatus so it can pass the current
            // time as the last argument.
            launchIO {
                updateDownloadItem(
                    baseTask.id,
                    DownloadStatus.PENDING,
                    baseTask.totalBytes,
                    baseTask.soFarBytes,
                    baseTask.speed.toLong(),
                    System.currentTimeMillis()
                )
            }
        }

        override fun onProgress(baseTask: BaseTask) {
            super.onProgress(baseTask)

            updateDownloadStatus(
                this@DownloadService,
                baseTask.id,
                DownloadStatus.DOWNLOADING,
                baseTask.totalBytes,
                baseTask.soFarBytes,
                baseTask.speed.toLong()
            )

            val message = baseTask.soFarBytes.formatSizeRatio(
                baseTask.totalBytes
            )
            // An unknown or zero total gives 0 instead of dividing by zero; for example, 250 of
            // 1000 bytes gives 25.
            val progress = if (baseTask.totalBytes <= 0L) {
                0
            } else {
                (baseTask.soFarBytes.toDouble() / baseTask.totalBytes * 100).toInt()
            }
            val notificationHelper = NotificationHelper(this@DownloadService)
            val builder = notificationHelper.buildDownloadingNotification(
                message,
                baseTask.fileName ?: "",
                progress
            )

            // Without POST_NOTIFICATIONS the notification is skipped, while the database write
            // above still happens.
            if (ContextCompat.checkSelfPermission(
                    this@DownloadService,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NotificationManagerCompat.from(this@DownloadService)
                    .notify(baseTask.id, builder.build())
            }
        }

        override fun onError(baseTask: BaseTask, e: Throwable) {
            super.onError(baseTask, e)

            val connectivityManager = this@DownloadService
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // An error while a network with internet capability is active is stored as
            // FAIL_EXPIRED; with no such network it is FAIL_NETWORK.
            val isNetworkConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            } else {
                @Suppress("DEPRECATION")
                connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
            }
            updateDownloadStatus(
                this@DownloadService,
                baseTask.id,
                if (isNetworkConnected) DownloadStatus.FAIL_EXPIRED else DownloadStatus.FAIL_NETWORK,
                baseTask.totalBytes,
                baseTask.soFarBytes,
                baseTask.speed.toLong()
            )
        }

        override fun onCompleted(baseTask: BaseTask) {
            super.onCompleted(baseTask)

            val mNotificationHelper = NotificationHelper(this@DownloadService)
            val builder = mNotificationHelper.buildDownloadedNotification(
                baseTask.id,
                baseTask.fileName,
                getString(R.string.notification_message_download_completed)
            )
            // cancel clears the untagged progress notification with this id. The completion
            // notification is posted with a tag, so the two are separate entries even though they
            // share the id.
            NotificationManagerCompat.from(this@DownloadService).cancel(baseTask.id)
            if (ContextCompat.checkSelfPermission(
                    this@DownloadService,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NotificationManagerCompat.from(this@DownloadService).notify(
                    "G_BROWSER Channel",
                    baseTask.id,
                    builder.build()
                )
            }

            updateDownloadStatus(
                this@DownloadService,
                baseTask.id,
                DownloadStatus.COMPLETED,
                baseTask.totalBytes,
                baseTask.soFarBytes,
                baseTask.speed.toLong()
            )

            // Only this callback adds the finished task to the media library.
            launchIO {
                insertMediaLibrary(
                    baseTask
                )
            }
        }
    }
}
