/*
 * Builds download progress and completion notifications on one low-importance channel that the
 * constructor creates. The init block calls createChannel, which on Android O and later sets
 * startTime, registers the channel and caches the NotificationManager; on older versions startTime
 * stays 0 and the manager stays null. All builders share the channel id, group and startTime as
 * their shown time, and tapping any of them opens the home activity. Callers post the returned
 * builders themselves.
 */
package app.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import kotlin.random.Random

class NotificationHelper(context: Context) : ContextWrapper(context) {

    private val homeIntent = Intent(this, com.dorvetor.videodownloader.ui.home.HomeActivity::class.java)
    /**
     * Null until createChannel runs on Android O or later.
     */
    var notificationManager: NotificationManager? = null
    private var startTime: Long = 0

    fun buildNotification(
            title: String?,
            message: String?
    ): NotificationCompat.Builder {
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification built here shares one
        // PendingIntent to homeIntent.
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setAutoCancel(true)
                .setGroup(CHANNEL_NAME)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setWhen(startTime)
                .setContentIntent(
                        PendingIntent.getActivity(
                                this, 0, homeIntent, FLAG_PENDING_INTENT
                        )
                )
    }

    /**
     * Alerts only on the first post, so later progress updates under the same id stay silent.
     */
    fun buildDownloadingNotification(
            message: String?,
            title: String,
            progress: Int
    ): NotificationCompat.Builder {
        // Progress runs 0..100 and the bar is determinate, e.g. 25 fills a quarter.
        return buildNotification(title, message)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress, false)
    }

    fun buildDownloadedNotification(
            id: Int, title: String, message: String?
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setGroup(CHANNEL_NAME)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(this, R.color.primary_color))
                .setSound(null)
                .setWhen(startTime)
                .setContentIntent(
                        PendingIntent.getActivity(
                                this,
                                Random.nextInt(),
                                Intent(this, HomeActivity::class.java).apply {
                                    putExtra("extra_status", "STATUS_DOWNLOADED")
                                    putExtra("extra_download_id", id)
                                },
                                FLAG_PENDING_INTENT
                        )
                )
    }

    private fun createChannel(name: String) {
        // Notification channels exist only from Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        startTime = System.currentTimeMillis()

        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(CHANNEL_ID, name, importance).also {
            it.lightColor = Color.GREEN
            it.enableLights(true)
            it.enableVibration(true)
            it.setSound(null, null)
            it.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }

        if (notificationManager == null) {
            notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        notificationManager!!.createNotificationChannel(mChannel)
    }

    companion object {
        private const val CHANNEL_ID = "com.lsla.videodownloader.DOWNLOAD_CHANNEL"
        /**
         * Used both as the group key and as the channel's visible name.
         */
        private const val CHANNEL_NAME = "G_BROWSER Channel"
        // Android 12+ requires a mutability flag; the intents are never filled in later.
        private const val FLAG_PENDING_INTENT = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    /**
     * Must follow the property declarations: initializers run in order, so placing it earlier
     * would let the null and 0 defaults overwrite what createChannel set.
     */
    init {
        createChannel(CHANNEL_NAME)
    }
}
