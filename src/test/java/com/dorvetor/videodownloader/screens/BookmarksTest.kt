/*
 * Robolectric tests for the bookmark screen. open stores one bookmark per title, then builds the
 * activity and waits until the list shows them all. titles reads what the list shows, while
 * storedTitles reads the database through the DAO, so each test can check the screen and the
 * stored rows apart. The buttons are reached by their layout ids: imageView3 starts selection,
 * imageView4 selects all, imageView2 deletes and imageView goes back.
 */
package com.dorvetor.videodownloader.screens

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.Bookmark
import app.database2.BookmarkEntity
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.latestWindow
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkActivity
import com.dorvetor.videodownloader.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    /**
     * The getter fetches the DAO from AppDatabase.instance on each use.
     */
    private val dao get() = AppDatabase.instance.getDao()

    private fun open(vararg titles: String): Pair<BookmarkActivity, RecyclerView> {
        runBlocking {
            titles.forEachIndexed { i, t -> dao.insertBookmark(BookmarkEntity("https://$t.example/", t, false, 0, i + 1L)) }
        }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == titles.size }
        return activity to list
    }

    /**
     * This reads every position, so it also asserts that the list holds exactly the expected
     * number of rows.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tvWebTitle).text.toString() }

    private fun storedTitles() = runBlocking { dao.getBookmarkPage(100, 0) }.map { it.title }

    @Test
    fun tappingABookmarkReturnsIt() {
        val (activity, list) = open("alpha", "beta")
        assertEquals(listOf("alpha", "beta"), list.titles())

        // Tapping a row returns its bookmark to the caller with RESULT_OK and closes the screen.
        list.row(1).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val bookmark = shadowOf(activity).resultIntent.getParcelableExtra<Bookmark>("extra_result_bookmark")!!
        assertEquals("https://beta.example/", bookmark.link)
    }

    @Test
    fun optionsMoveDeleteAndShareABookmark() {
        val (activity, list) = open("alpha", "beta", "gamma")

        list.row(0).findViewById<View>(R.id.ivMoreOption).performClick()
        // Moving the first row down swaps alpha and beta.
        activity.latestWindow().findViewById<View>(R.id.lnMoveDown).performClick()
        waitUntil { list.titles() == listOf("beta", "alpha", "gamma") }

        list.row(2).findViewById<View>(R.id.ivMoreOption).performClick()
        // Row 2 is gamma, and the delete is checked both in the list and in the database.
        activity.latestWindow().findViewById<View>(R.id.lnDelete).performClick()
        waitUntil { list.titles() == listOf("beta", "alpha") }
        assertEquals(setOf("alpha", "beta"), storedTitles().toSet())

        list.row(0).findViewById<View>(R.id.ivMoreOption).performClick()
        activity.latestWindow().findViewById<View>(R.id.lnShare).performClick()
        // The chooser's inner intent carries the bookmark's link as its text.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://beta.example/", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun selectAllThenDeleteAfterConfirming() {
        val (activity, list) = open("alpha", "beta")
        // The first tap starts selection mode and the second selects all, so both rows count.
        activity.findViewById<View>(R.id.imageView3).performClick()
        activity.findViewById<View>(R.id.imageView4).performClick()
        assertEquals("2 selected", activity.findViewById<TextView>(R.id.textView).text.toString())

        activity.findViewById<View>(R.id.imageView2).performClick()
        // The delete asks for confirmation first, and nothing is removed until OK is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()

        waitUntil { storedTitles().isEmpty() && list.adapter!!.itemCount == 0 }
        // Once nothing is left, the header falls back from the count to "Bookmarks".
        assertEquals("Bookmarks", activity.findViewById<TextView>(R.id.textView).text.toString())
    }

    @Test
    fun backLeavesSelectionBeforeClosing() {
        val (activity, _) = open("alpha")
        activity.findViewById<View>(R.id.imageView3).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageView2).visibility)

        // The first back press only leaves selection mode, which hides the delete button; the
        // second closes the screen.
        activity.findViewById<View>(R.id.imageView).performClick()
        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imageView2).visibility)
        activity.findViewById<View>(R.id.imageView).performClick()
        assertTrue(activity.isFinishing)
    }
}
