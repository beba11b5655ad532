/*
 * Checks library rules outside the download path: PIN pads, the existing-files query of
 * MediaRepository, and renaming through RenameDialog and LibraryViewModel. deviceStorage runs
 * before each test and closeAll after it. Files are written and read back on the Robolectric file
 * system, and table rows are compared with what the queries and renames leave.
 */
package com.dorvetor.videodownloader.library

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.library.jobs.MediaRepository
import app.library.jobs.renameFileJob
import app.media2.MediaItem
import app.media2.MediaType2
import app.media2.RenameDialog
import app.prefs.ItemQuery
import app.ui.PinPadView
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryRulesTest {
    @Before
    fun storage() = deviceStorage()

    @After
    fun close() = closeAll()

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Digit buttons are looked up by the resource names tvNumber0 to tvNumber9 and clicked in the
     * given order.
     */
    private fun View.type(vararg digits: Int) {
        for (d in digits) findViewById<View>(resources.getIdentifier("tvNumber$d", "id", context.packageName)).performClick()
    }

    @Test
    fun pinPadsCheckFourDigitsAndOfferForgotPinAfterTheTriesRunOut() {
        val pad = PinPadView(context)
        val entered = ArrayList<List<Int>>()
        pad.onEnterDone = { entered += it }
        // Three digits do not call onEnterDone. Backspace then removes the 3, and 4, 5 complete
        // the entry 1, 2, 4, 5.
        pad.type(1, 2, 3)
        assertTrue(entered.isEmpty())
        pad.findViewById<View>(R.id.ivBackspace).performClick()
        pad.type(4, 5)
        assertEquals(listOf(listOf(1, 2, 4, 5)), entered)

        val confirm = DialogConfirmPIN(context)
        var done: List<Int>? = null
        var errors = 0
        confirm.setCurrentPIN(listOf(1, 2, 4, 5))
        // With three tries, each wrong entry calls onError, which clears the pad so the next entry
        // starts empty.
        confirm.setTryPin(3)
        confirm.onEnterDone = { done = it }
        confirm.onError = { errors++; confirm.clearPin() }
        val forgot = confirm.findViewById<View>(R.id.tvForgotPIN)
        confirm.type(1, 2, 4, 4)
        confirm.type(0, 0, 0, 0)
        // After two wrong entries the forgot-PIN link is still hidden; the third wrong entry uses
        // up the tries and shows it.
        assertEquals(View.GONE, forgot.visibility)
        confirm.type(5, 4, 2, 1)
        assertEquals(3, errors)
        assertEquals(View.VISIBLE, forgot.visibility)
        assertNull(done)
        // The right PIN is still accepted after the tries have run out.
        confirm.type(1, 2, 4, 5)
        assertEquals(listOf(1, 2, 4, 5), done)
    }

    @Test
    fun pagesFollowTheSortOrderAndDropMissingFiles() {
        addMedia(1, "b.mp4", MediaType2.VIDEO)
        addMedia(2, "a.mp4", MediaType2.VIDEO)
        // Deleting the returned file leaves a row with no file behind it; e.mp4 is set up the same
        // way.
        addMedia(3, "c.mp4", MediaType2.VIDEO).delete()
        addMedia(4, "d.jpg", MediaType2.IMAGE, private = true)
        addMedia(5, "e.mp4", MediaType2.VIDEO).delete()
        val repository = MediaRepository(AppDatabase.instance)
        fun names(key: ItemQuery.SortKey, direction: ItemQuery.SortDirection, size: Int = 10, offset: Int = 0) =
            runBlocking { repository.queryExistingItems(ItemQuery(key, direction), size, offset) }.map { it.fileName }

        // The rows of the missing c.mp4 and e.mp4 are purged on the way; private files never show.
        assertEquals(listOf("b.mp4", "a.mp4"), names(ItemQuery.SortKey.TIME, ItemQuery.SortDirection.ASC))
        // The private row 4 stays in the table even though the page leaves it out.
        assertEquals(listOf(1L, 2L, 4L), rows().map { it.id })
        // DES reverses the time order of the two remaining files.
        assertEquals(listOf("a.mp4", "b.mp4"), names(ItemQuery.SortKey.TIME, ItemQuery.SortDirection.DES))
        assertEquals(listOf("a.mp4", "b.mp4"), names(ItemQuery.SortKey.NAME, ItemQuery.SortDirection.ASC))
        // Paging comes after filtering and sorting: under NAME DES with size 1, offset 0 gives b
        // and offset 1 gives a.
        assertEquals(listOf("b.mp4"), names(ItemQuery.SortKey.NAME, ItemQuery.SortDirection.DES, size = 1))
        assertEquals(listOf("a.mp4"), names(ItemQuery.SortKey.NAME, ItemQuery.SortDirection.DES, size = 1, offset = 1))
    }

    @Test
    fun renameRefusesABlankNameAndNeverOverwritesAnotherFile() {
        val activity = start(androidx.appcompat.app.AppCompatActivity::class.java)
        val names = ArrayList<String>()
        val dialog = RenameDialog(activity).apply { callback = { names += it } }
        dialog.show("clip")
        // A name of spaces counts as blank. The dialog stays open, shows the toast and passes
        // nothing to the callback.
        dialog.mViewBinding.edtFileName.setText("   ")
        dialog.dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog.isShowing)
        assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast())
        dialog.mViewBinding.edtFileName.setText("trip")
        dialog.dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        assertFalse(dialog.dialog.isShowing)
        assertEquals(listOf("trip"), names)

        val file = addMedia(1, "clip.mp4", MediaType2.VIDEO)
        val taken = File(file.parent, "trip.mp4").apply { writeText("keep") }
        val item = MediaItem(file.absolutePath, file.absolutePath, 0, 1, 0, "clip.mp4", ".mp4", MediaType2.VIDEO, false, false, "", 1, linkPage = "")
        val viewModel = LibraryViewModel(MediaRepository(AppDatabase.instance))
        // trip.mp4 already exists, so the rename moves the file and its row to trip_1.mp4 and
        // leaves the other file's content alone.
        runBlocking { viewModel.renameFileJob("trip", item) }
        assertEquals("keep", taken.readText())
        assertEquals("trip_1.mp4", rows().single().fileName)
        assertTrue(File(file.parent, "trip_1.mp4").exists())

        // The same base name leaves file and row alone.
        val renamed = MediaItem(file.absolutePath, File(file.parent, "trip_1.mp4").absolutePath, 0, 1, 0, "trip_1.mp4", ".mp4", MediaType2.VIDEO, false, false, "", 1, linkPage = "")
        // Renaming to the base name the file already has changes neither the file nor the row.
        runBlocking { viewModel.renameFileJob("trip_1", renamed) }
        assertEquals("trip_1.mp4", rows().single().fileName)
    }
}
