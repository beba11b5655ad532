/*
 * Checks the downloads tab (ProgressFragment) of HomeActivity against rows inserted straight into
 * the database. Each test inserts rows with chosen statuses and creation times and opens the tab
 * through the bottom bar. It then finds rows by file name. The commands the tab sends to
 * DownloadService are read from the start intents Robolectric records; peeking at them leaves them
 * in place for waitFor to deliver.
 */
package com.dorvetor.videodownloader.download

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.database.DownloadStatus
import app.dialog.ConfirmDialog
import app.download.toDownloadingItem
import app.media.MediaInfo
import app.media2.MediaType2
import app.module.PendingQueue
import app.progress.ProgressFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.service.DownloadService
import com.dorvetor.videodownloader.ui.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class DownloadsTabTest {

    @get:Rule
    val clean = CleanState()

    /**
     * The id becomes the download id that the adapter and the queue report later. createAt decides
     * the order, and the larger value is listed first.
     */
    private fun insertRow(id: Int, name: String, status: DownloadStatus, createAt: Long) = runBlocking {
        val media = MediaInfo(name = name, videoSrc = "http://127.0.0.1:1/$name.mp4", fileExtension = ".mp4",
            mediaType = MediaType2.VIDEO)
        dao.insertDownloading(media.toDownloadingItem(id, createAt).also { it.status = status })
    }

    private fun openTab(): ProgressFragment {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.binding.bottomBarHome.selectedItemId = R.id.item_progress
        // The fragment is added only after the tab switch, so the wait covers both its attachment
        // and the creation of its view.
        waitFor { activity.supportFragmentManager.fragments.any { it is ProgressFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<ProgressFragment>().single()
    }

    private fun ProgressFragment.rowOf(name: String): View {
        // indexOfFirst gives -1 when no row has that file name.
        val position = adapter.items.indexOfFirst { it?.fileName == name }
        return mViewBinding.rcvProgress.row(position)
    }

    /** The next command the tab sent to DownloadService, left for the test to run. */
    private fun sentAction(): Int {
        // Peeking leaves the intent recorded, so a later waitFor still hands it to the service
        // through Services.run. The value -1 means the intent carried no action extra.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()
        assertEquals(DownloadService::class.java.name, intent.component!!.className)
        return intent.getIntExtra(DownloadService.EXTRA_ACTION, -1)
    }

    @Test
    fun tabListsTheDownloadsAndDeletesOneAfterConfirming() {
        insertRow(11, "paused", DownloadStatus.PAUSE, 2L)
        insertRow(12, "failed", DownloadStatus.FAIL, 1L)
        val tab = openTab()

        // Newest first, with the header row after the first download.
        waitFor { tab.adapter.items.size == 3 }
        // Row 11 (createAt 2) comes before row 12 (createAt 1). The header between them carries
        // Int.MIN_VALUE as its id.
        assertEquals(listOf(11, Int.MIN_VALUE, 12), tab.adapter.items.map { it!!.id })
        assertEquals("Paused", tab.rowOf("paused").findViewById<TextView>(R.id.tvStatusOrSpeed).text.toString())
        assertEquals("Failed", tab.rowOf("failed").findViewById<TextView>(R.id.tvStatusOrSpeed).text.toString())
        assertFalse(tab.mViewBinding.lnEmpty.visibility == View.VISIBLE)

        tab.rowOf("failed").findViewById<View>(R.id.ivRemove).performClick()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        confirm.binding.tvConfirm.performClick()
        assertEquals(DownloadService.ACTION_CAN_CEL, sentAction())
        // Deleting row 12 leaves two items, row 11 and the header.
        waitFor { tab.adapter.items.size == 2 }
        assertEquals(listOf(11), downloadRows().map { it.downloadId })
    }

    @Test
    fun rowButtonsAndThePauseAllMenuSendTheCodesTheServiceReads() {
        insertRow(21, "first", DownloadStatus.PAUSE, 2L)
        insertRow(22, "second", DownloadStatus.PAUSE, 1L)
        val tab = openTab()
        waitFor { tab.adapter.items.size == 3 }

        // A paused row resumes: code 3, read back through startQueue.
        tab.rowOf("first").findViewById<View>(R.id.ivPauseOrResume).performClick()
        assertEquals(DownloadService.ACTION_CONTINUE_DOWNLOAD, sentAction())
        // The resume intent was only peeked and is still recorded. Started services are therefore
        // cleared next, or sentAction would return code 3 again instead of the pause-all code.
        assertEquals(listOf(21), PendingQueue.startQueue().map { it.id })

        // Pause all: code 2, every download row and not the header.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices()
        tab.mViewBinding.ivOption.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the pause-all item, as a tap on that entry
        // would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.itemPauseAll))
        assertEquals(DownloadService.ACTION_UPDATE_DOWNLOADED, sentAction())
        // Both download rows are queued in list order, 21 then 22.
        assertEquals(listOf(21, 22), PendingQueue.videoItems().map { it.id })
    }
}
