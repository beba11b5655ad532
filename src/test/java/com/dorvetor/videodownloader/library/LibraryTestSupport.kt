package com.dorvetor.videodownloader.library

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import app.database.MediaLibraryItem
import app.download.MediaUtils
import app.media2.MediaType2
import app.prefs.PinState
import app.prefs.PinStep
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** The library's screens wait with the clock running: the player moves on only as time passes. */
fun waitUntil(timeoutMs: Long = 5000, state: () -> Any? = { null }, condition: () -> Boolean) =
    com.dorvetor.videodownloader.waitUntil(timeoutMs, state, Duration.ofMillis(20), condition)

/**
 * Returns the most recent dialog shown.
 */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    // Work posted by the click runs before the caller checks anything.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Puts the public Download folder inside external storage, as on a device, so the FileProvider's
 * paths cover it; FileProvider keeps the roots it read in an earlier test, so they are read again.
 */
fun deviceStorage() {
    ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
    forgetFileProviderRoots()
}

/**
 * Empties FileProvider's private static sCache through reflection; a rename of that field makes
 * this throw.
 */
private fun forgetFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Writes a file in the download folder and its library row; the id is also the create time. */
fun addMedia(id: Long, name: String, type: MediaType2, private: Boolean = false, page: String = ""): File {
    val dir = File(MediaUtils.downloadDirectory, type.dir).apply { mkdirs() }
    // "clip.mp4" gives ".mp4"; a name without a dot gives "." plus the whole name.
    val ext = "." + name.substringAfterLast('.')
    // Private files are written without their extension, and the size of 100 + id bytes differs
    // per id.
    val file = File(dir, if (private) name.removeSuffix(ext) else name).apply { writeBytes(ByteArray(100 + id.toInt()) { 7 }) }
    runBlocking {
        AppDatabase.instance.getDao().insertMediaItem(
            MediaLibraryItem(id, file.name, file.absolutePath, "", ext, file.absolutePath, file.length(), id, 5000, type, private, false, page)
        )
    }
    return file
}

class Row(val id: Long, val fileName: String, val path: String, val isPrivate: Boolean)

/**
 * Ordered by id; is_private_file holds 1 for a private row.
 */
fun rows(): List<Row> =
    AppDatabase.instance.openHelper.readableDatabase.query("SELECT id, file_name, path, is_private_file FROM media_library ORDER BY id").use { c ->
        generateSequence { if (c.moveToNext()) Row(c.getLong(0), c.getString(1), c.getString(2), c.getInt(3) == 1) else null }.toList()
    }

fun savePin(vararg digits: Int) {
    // The saved step makes the app ask to enter a PIN instead of setting a new one.
    PreferenceStore.getInstance().put(PinStep.STEP_ENTER_PIN, "key_private_password_step")
    PreferenceStore.getInstance().put(PinState(digits.toList()), "key_private_password")
}

/**
 * Shared by every test in the process; closeAll empties it.
 */
private val controllers = ArrayList<ActivityController<out Activity>>()

/** Starts an activity the way the system does; closeAll() ends it after the test. */
fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
    val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
    controllers += controller
    return controller.setup().get()
}

/** Ends the activities (their fragments leave EventBus) and Koin, which the next test's application starts again. */
fun closeAll() {
    // Newest activity first; runCatching lets one failed teardown not stop the rest.
    for (controller in controllers.reversed()) runCatching { controller.pause().stop().destroy() }
    controllers.clear()
    // Koin is stopped so the next test's application can start it again.
    stopKoin()
    forgetFileProviderRoots()
}
