/*
 * Tests the browsing-history screen against rows written straight into the database DAO before the
 * activity is built. The list fills asynchronously, so every test waits for the adapter count
 * before touching rows. A tap returns the link as the activity result, and a per-row popup copies,
 * shares or opens it in a new tab. A long press enters a selection mode that deletes, a toolbar
 * menu clears everything, and scrolling to the end loads the next page of twenty.
 */
package com.dorvetor.videodownloader.screens

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.HistoryItem
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.latestWindow
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryActivity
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebHistoryTest {
    /**
     * A getter, not a stored value, so each use asks AppDatabase.instance afresh.
     */
    private val dao get() = AppDatabase.instance.getDao()

    /**
     * Row i gets title Site i and time i, so with 3 rows the screen shows Site 3, Site 2, Site 1.
     */
    private fun insertHistory(count: Int) = runBlocking {
        // Newer rows come first on screen (ORDER BY time DESC).
        for (i in 1..count) dao.insertDownloadItem(HistoryItem(0, "https://site$i.example/", "Site $i", i.toLong()))
    }

    /**
     * Counts rows by asking for one page of up to 1000, more than any test here inserts.
     */
    private fun rowCount() = runBlocking { dao.getHistoryPage(1000, 0).size }

    private fun open(): Pair<WebHistoryActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(WebHistoryActivity::class.java).setup().get()
        return activity to activity.findViewById(R.id.rcvHistory)
    }

    @Test
    fun tappingAnEntryReturnsItsLink() {
        insertHistory(2)
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("Site 2", list.row(0).findViewById<TextView>(R.id.tvWebTitle).text.toString())

        // Row 1 is Site 1, the older entry, so the returned link shows the tapped row's own URL is
        // sent back.
        list.row(1).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://site1.example/", shadowOf(activity).resultIntent.getStringExtra("EXTRA_LINK"))
    }

    @Test
    fun entryOptionOpensTheLinkInANewTab() {
        insertHistory(1)
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 1 }

        list.row(0).findViewById<View>(R.id.ivMore).performClick()
        // latestWindow() reaches the popup opened by ivMore; rowFour is the new-tab option, which
        // returns the link with EXTRA_NEW_TAB set.
        activity.latestWindow().findViewById<View>(R.id.rowFour).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals("https://site1.example/", result.getStringExtra("EXTRA_LINK"))
        assertTrue(result.getBooleanExtra("EXTRA_NEW_TAB", false))
    }

    @Test
    fun entryOptionsCopyAndShareTheLink() {
        insertHistory(1)
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 1 }

        list.row(0).findViewById<View>(R.id.ivMore).performClick()
        activity.latestWindow().findViewById<View>(R.id.rowOne).performClick()
        // The copy confirmation may arrive after the click returns, so the toast is polled before
        // the clipboard is read.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Copied" }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://site1.example/", clipboard.primaryClip!!.getItemAt(0).text.toString())

        list.row(0).findViewById<View>(R.id.ivMore).performClick()
        activity.latestWindow().findViewById<View>(R.id.rowFive).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://site1.example/", send.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing hands the link to a chooser that wraps a send intent, and it leaves the history
        // screen open, unlike the open options.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun selectedEntriesAreDeletedAfterConfirming() {
        insertHistory(3)
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 3 }

        // A long press starts the selection with that row; a tap adds another.
        list.row(0).performLongClick()
        // With rows Site 3, Site 2, Site 1, the selection holds Site 3 and Site 1, which leaves
        // Site 2 after the delete.
        list.row(2).performClick()
        assertEquals("2 selected", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        activity.findViewById<View>(R.id.ivDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()

        // Both the table and the adapter are awaited, since the delete and the list refresh finish
        // separately.
        waitUntil { rowCount() == 1 && list.adapter!!.itemCount == 1 }
        assertEquals("Site 2", list.row(0).findViewById<TextView>(R.id.tvWebTitle).text.toString())
        // Leaving selection mode after the delete hides the delete icon again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivDelete).visibility)
    }

    @Test
    fun clearAllEmptiesTheHistory() {
        insertHistory(2)
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 2 }

        activity.findViewById<View>(R.id.ivMore).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The item is chosen by calling the popup's click listener directly with the clear-all
        // menu item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.itemClearAll))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()

        waitUntil { rowCount() == 0 && list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        insertHistory(25)
        val (_, list) = open()
        // Pages hold 20 entries.
        waitUntil { list.adapter!!.itemCount == 20 }
        list.row(0)
        // Scrolling to row 19, the last of the first page, and then a little further lets the list
        // reach its end and ask for the remaining 5.
        list.scrollToPosition(19)
        list.scrollBy(0, 50)
        waitUntil { list.adapter!!.itemCount == 25 }
    }

    @Test
    fun backLeavesSelectionBeforeClosing() {
        insertHistory(2)
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 2 }
        list.row(0).performLongClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivDelete).visibility)

        // The first back press only leaves selection mode and restores the History title; the
        // second one closes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("History", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
