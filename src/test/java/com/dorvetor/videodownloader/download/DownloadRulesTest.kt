/*
 * Checks how download rows change as the download service's listener reports task events, how a
 * failure is recorded depending on the network state, and how the progress screen treats a row
 * left downloading. The listener tests start DownloadService through Robolectric and call its
 * activeListener directly. Rows are inserted from MediaInfo with a chosen status and read back
 * through the DAO. Failures are read straight from the status column instead. The CleanState rule
 * wraps each test.
 */
package com.dorvetor.videodownloader.download

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.database.DownloadStatus
import app.download.toDownloadingItem
import app.download2.DownloadTasks.BaseTask
import app.media.MediaInfo
import app.media2.MediaType2
import app.progress.MediaRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.progress.ProgressViewModel
import com.dorvetor.videodownloader.service.DownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadRulesTest {

    @get:Rule
    val clean = CleanState()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun insertRow(id: Int, status: DownloadStatus) = runBlocking {
        val media = MediaInfo(name = "row$id", videoSrc = "http://127.0.0.1:1/$id.mp4", fileExtension = ".mp4",
            mediaType = MediaType2.VIDEO)
        dao.insertDownloading(media.toDownloadingItem(id, 1L).also { it.status = status })
    }

    private fun row(id: Int) = runBlocking { dao.getDownloadingById(id) }

    // The status column as stored; the entity reads every failure back as FAIL.
    private fun storedStatus(id: Int) = AppDatabase.instance.openHelper.readableDatabase
        .query("SELECT status FROM downloading WHERE download_id = $id").use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Each task gets a file name, id, total bytes and bytes so far; the trailing values are the
     * same for every task.
     */
    private fun task(id: Int, total: Long, soFar: Long) = BaseTask("row$id.mp4", id, total, soFar, 7, "u", "p")

    @Test
    fun listenerCallbacksMoveTheRowThroughItsStatuses() {
        // Starting the service publishes its listener as activeListener, which the tests take and
        // call directly.
        Robolectric.buildService(DownloadService::class.java, Intent()).create().startCommand(0, 1)
        val listener = DownloadService.activeListener!!
        insertRow(1, DownloadStatus.PENDING)

        // The row was built with 1L, and onPending must move timeDownload past it.
        listener.onPending(task(1, 0, 0))
        waitFor { row(1)!!.timeDownload > 1L }
        // A total of 0 here is the unknown total the next check refers to.
        listener.onProgress(task(1, 0, 5000))
        // An unknown total never falls below what is already on disk.
        waitFor { row(1)!!.status == DownloadStatus.DOWNLOADING && row(1)!!.totalBytes == 5000L }
        // Paused at 6000 of 9000, the row must read PAUSE with 6000 bytes of progress.
        listener.onPaused(task(1, 9000, 6000))
        waitFor { row(1)!!.status == DownloadStatus.PAUSE && row(1)!!.progressBytes == 6000L }
        listener.onCompleted(task(1, 9000, 9000))
        waitFor { row(1)!!.status == DownloadStatus.COMPLETED }

        // A late callback does not undo the completion, and a task with no row gets none.
        listener.onProgress(task(1, 9000, 100))
        // Task 2 has no row, and this callback must not create one.
        listener.onProgress(task(2, 10, 5))
        // The listener's writes are not awaited, so a fixed sleep gives any late write time to
        // land before the checks.
        Thread.sleep(300)
        assertEquals(DownloadStatus.COMPLETED, row(1)!!.status)
        assertNull(row(2))
    }

    @Test
    fun aFailureIsExpiredWithInternetAndANetworkFailureWithout() {
        Robolectric.buildService(DownloadService::class.java, Intent()).create().startCommand(0, 1)
        val listener = DownloadService.activeListener!!
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability; with it, the error is expected to be
        // stored as FAIL_EXPIRED.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        insertRow(3, DownloadStatus.DOWNLOADING)
        listener.onError(task(3, 10, 5), RuntimeException("gone"))
        // The raw column is compared with the enum's value, since row() would return FAIL for
        // either kind of failure.
        waitFor { storedStatus(3) == DownloadStatus.FAIL_EXPIRED.value }

        // Empty capabilities mean no internet, so the same kind of error must now be stored as
        // FAIL_NETWORK.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        insertRow(4, DownloadStatus.DOWNLOADING)
        listener.onError(task(4, 10, 5), RuntimeException("offline"))
        waitFor { storedStatus(4) == DownloadStatus.FAIL_NETWORK.value }
        // Both read back as a plain failure.
        assertEquals(DownloadStatus.FAIL, row(4)!!.status)
    }

    @Test
    fun theTabShowsARowLeftDownloadingWithNoTransferAsPaused() {
        insertRow(5, DownloadStatus.DOWNLOADING)
        // The view model is built directly over the repository, without Koin or a running service.
        val viewModel = ProgressViewModel(MediaRepository(AppDatabase.instance))
        // No service is started here, so nothing is transferring row 5.
        viewModel.fetchDownloadingItems()
        waitFor { viewModel.itemsState.value != null }
        val shown = viewModel.itemsState.value!!.data!!
        // The shown list holds row 5 followed by an entry whose id is Int.MIN_VALUE.
        assertEquals(listOf(5, Int.MIN_VALUE), shown.map { it.id })
        assertEquals(DownloadStatus.PAUSE, shown[0].status)
        // PAUSE must also be written back to the stored row, not only shown in the list.
        assertEquals(DownloadStatus.PAUSE, row(5)!!.status)
    }
}
