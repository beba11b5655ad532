/*
 * Checks the WhatsApp status screen against a status folder that setup writes under external
 * storage: a video, a newer image and a .nomedia file. The screen lists the two media files newest
 * first. Saving copies a file into the download folder and records one media_library row per path,
 * read back with raw SQL. Share and open-WhatsApp are checked through the intents they start.
 */
package com.dorvetor.videodownloader.screens

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.MediaUtils
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.ui.whatapp.WhatsappActivity
import com.dorvetor.videodownloader.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WhatsappTest {
    private lateinit var image: File

    @Before
    fun statuses() {
        val dir = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }
        File(dir, ".nomedia").writeText("")
        File(dir, "clip.mp4").apply { writeBytes(ByteArray(64) { 1 }); setLastModified(1_000_000) }
        // The photo's later modification time, 2_000_000 against 1_000_000 ms, is what puts it
        // first in the newest-first list.
        image = File(dir, "photo.jpg").apply { writeBytes(ByteArray(32) { 2 }); setLastModified(2_000_000) }
    }

    private fun open(): Pair<WhatsappActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(WhatsappActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvMedia)
        // Only the two media files are awaited, so the .nomedia file is not expected in the list.
        waitUntil { list.adapter!!.itemCount == 2 }
        return activity to list
    }

    /**
     * Steps the cursor until moveToNext is false, collecting column 0, and closes it through use.
     */
    private fun libraryPaths(): List<String> =
        AppDatabase.instance.openHelper.readableDatabase.query("SELECT path FROM media_library").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun savingAStatusCopiesItToTheDownloadFolderWithALibraryRow() {
        val (_, list) = open()
        // Newest first: the photo, then the clip (which shows a play mark).
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.ivPlay).visibility)
        assertEquals(View.VISIBLE, list.row(1).findViewById<View>(R.id.ivPlay).visibility)

        // Saving the photo at row 0 should place it in the IMAGE subfolder under its own name.
        list.row(0).findViewById<View>(R.id.ivSave).performClick()

        val saved = File(MediaUtils.downloadDirectory, "IMAGE/photo.jpg")
        // Copy, row and toast finish asynchronously; the wait ends once a row exists and exactly
        // one toast has shown.
        waitUntil { libraryPaths().isNotEmpty() && ShadowToast.shownToastCount() == 1 }
        assertEquals(listOf(saved.absolutePath), libraryPaths())
        // Comparing against the 32 source bytes shows the content was copied unchanged.
        assertTrue(saved.readBytes().contentEquals(image.readBytes()))
        assertEquals("Saved to the download folder", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savingTheSameStatusAgainKeepsOneLibraryRow() {
        val (_, list) = open()
        list.row(0).findViewById<View>(R.id.ivSave).performClick()
        waitUntil { libraryPaths().size == 1 }
        list.row(0).findViewById<View>(R.id.ivSave).performClick()
        // The old row goes before the second toast, the new one after it.
        waitUntil { ShadowToast.shownToastCount() >= 2 }
        // One row after the second save shows the new row replaced the old one for the same path
        // rather than adding a duplicate.
        waitUntil { libraryPaths().size == 1 }
    }

    @Test
    fun shareSendsTheStatusThroughTheFileProvider() {
        val (activity, list) = open()
        list.row(1).findViewById<View>(R.id.ivShare).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI carries the app's FileProvider authority, not a file path.
        assertEquals("com.dorvetor.videodownloader.fileProvider", uri.authority)
    }

    @Test
    fun openWhatsappGoesToTheStoreWhenItIsNotInstalled() {
        val (activity, _) = open()
        // No WhatsApp package is installed on the test device, so the click falls back to the
        // store page.
        activity.findViewById<View>(R.id.ivOpenWhatsapp).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.whatsapp", started.dataString)
    }
}
