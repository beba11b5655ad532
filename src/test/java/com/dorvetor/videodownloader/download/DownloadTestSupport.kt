package com.dorvetor.videodownloader.download

import android.app.Activity
import android.app.Service
import android.content.pm.PackageManager
import android.os.Looper
import app.database.DownloadingItemDB
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.net.InetAddress

/**
 * Robolectric only records startService: this plays the system's part, creating each service once
 * and handing it every start command (DownloadService and FileDownloader's own service).
 */
object Services {
    /**
     * Starts are keyed by class name, so repeated starts reach the instance created first, as on a
     * device.
     */
    private val running = HashMap<String, ServiceController<out Service>>()

    fun reset() = running.clear()

    fun run() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // The queue of recorded starts is drained; when it is empty there is nothing more to
            // run.
            val intent = app.nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            val controller = running.getOrPut(cls.name) { Robolectric.buildService(cls, intent).create() }
            // withIntent replaces the controller's intent, so each start command sees its own
            // extras.
            controller.withIntent(intent).startCommand(0, running.size)
        }
    }
}

/**
 * Runs the main looper and the started services until the condition holds; the looper's clock
 * moves on with real time, so messages posted with a delay run too.
 */
fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each round moves the looper clock 20 ms, which runs messages whose delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Services.run()
        if (condition()) return
        // The timeout is checked after the condition, so the last round still counts.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        // The sleep gives the download and database threads real time between rounds.
        Thread.sleep(20)
    }
}

/** Answers the activity's last permission request as the system's dialog would, refusing [refused]. */
fun Activity.answerPermissions(vararg refused: String) {
    val asked = shadowOf(this).lastRequestedPermission
    // The request started the system's permission screen, which this answer closes.
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(this).nextStartedActivity.action)
    // Permissions are granted before the callback, so checks made inside it see the answer.
    shadowOf(application).grantPermissions(*asked.requestedPermissions.filter { it !in refused }.toTypedArray())
    onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) {
        if (asked.requestedPermissions[it] in refused) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
    })
}

val dao get() = AppDatabase.instance.getDao()

/** Every downloading row, whatever its status. */
fun downloadRows(): List<DownloadingItemDB> = runBlocking {
    dao.getDownloadingNotInStatus(app.database.DownloadStatus.FAIL)
}

/**
 * Port 0 picks a free port, and the server is bound to loopback only.
 */
fun localServer() = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

/** The download sheet shown under [tag], once it is. */
inline fun <reified T> androidx.fragment.app.FragmentActivity.shownSheet(tag: String): T {
    // The sheet is added by a fragment transaction that runs later on the main looper, so the test
    // waits for it.
    waitFor { supportFragmentManager.findFragmentByTag(tag) != null }
    return supportFragmentManager.findFragmentByTag(tag) as T
}

/**
 * FileDownloader stays connected to the previous test's download service in this JVM: each test
 * starts with no recorded services and ends by stopping its downloads and letting go of the
 * service, so the next test's application starts its own (and Koin, for runs without the shared
 * test application).
 */
class CleanState : org.junit.rules.ExternalResource() {
    override fun before() = Services.reset()

    override fun after() {
        // Downloads are paused before unbinding, so none keeps writing into the next test's
        // database.
        FileDownloader.getImpl().pauseAll()
        FileDownloader.getImpl().unBindService()
        org.koin.core.context.stopKoin()
    }
}
