package com.dorvetor.videodownloader.shell

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app the way the launcher does and follows the activities it starts itself.
 */
object StartFlow {

    /**
     * Every activity run() builds, in start order; destroyAll ends and clears them.
     */
    val started = mutableListOf<ActivityController<*>>()

    /** Ends the activities started so far (they leave the EventBus), as leaving the app would. */
    fun destroyAll() {
        started.forEach { it.pause().stop().destroy() }
        started.clear()
    }

    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one activity answers the launcher query.
        val info = app.packageManager.queryIntentActivities(query, 0).single().activityInfo
        return Intent(query).setClassName(info.packageName, info.name)
    }

    /**
     * Runs the activity of the intent, lets its timers run for up to waitSeconds, and returns it with
     * the intent of the next activity it started, if any.
     */
    fun run(intent: Intent, waitSeconds: Long = 31): Pair<Activity, Intent?> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // Starting an activity that is not in the manifest then throws instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = Robolectric.buildActivity(cls, intent).setup().also { started += it }.get()
        val looper = shadowOf(Looper.getMainLooper())
        var next: Intent? = null
        // Checks after 0 to waitSeconds-1 clock seconds, so with 31 the last check is at 30 s; 0
        // or less means no check and no next intent.
        for (i in 0 until waitSeconds) {
            looper.idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            looper.idleFor(Duration.ofSeconds(1))
        }
        return activity to next
    }
}
