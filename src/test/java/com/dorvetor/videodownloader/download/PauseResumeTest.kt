/*
 * Checks that pausing and resuming from the downloads tab continues one download instead of
 * restarting it. A MockWebServer answers Range requests slowly, and PendingQueue starts the
 * download while the tab is open. The test pauses and resumes through the row's button and polls
 * the database with waitFor. The recorded Range headers then show where the resumed request began.
 * Last, the snackbar action for the finished download must open the player.
 */
package com.dorvetor.videodownloader.download

import app.database.DownloadStatus
import app.download.MediaUtils
import app.media.MediaInfo
import app.media2.MediaType2
import app.module.PendingQueue
import app.progress.ProgressFragment
import app.ui2.SnackbarHolder
import android.view.View
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import org.robolectric.Shadows.shadowOf
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.ui.home.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PauseResumeTest {

    @get:Rule
    val clean = CleanState()

    @Test
    fun pauseAndResumeFromTheDownloadsTabContinueTheSameDownload() {
        // Each byte depends on its position, so a gap or a repeated stretch at the resume point
        // makes the saved file differ from the body.
        val body = ByteArray(1_000_000) { (it % 251).toByte() }
        val server = localServer()
        // Answers Range requests as a server that supports them does, slowly enough to be paused.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // For bytes=300000- the end is empty, giving from = 300000 and to = 999999. The
                // reply is then a 206 with 700000 bytes and Content-Range bytes
                // 300000-999999/1000000. Without a Range header it is a 200 with the whole body.
                val range = request.getHeader("Range")?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) }
                val from = range?.groupValues?.get(1)?.toInt() ?: 0
                val to = range?.groupValues?.get(2)?.takeIf { it.isNotEmpty() }?.toInt() ?: (body.size - 1)
                // ETag and Accept-Ranges tell the client it may resume. The throttle of 32 KiB per
                // 100 ms, about 320 KB/s, stretches the megabyte to roughly three seconds, which
                // leaves time to pause.
                return MockResponse().setResponseCode(if (range != null) 206 else 200)
                    .setHeader("ETag", "\"v1\"").setHeader("Accept-Ranges", "bytes")
                    .apply { if (range != null) setHeader("Content-Range", "bytes $from-$to/${body.size}") }
                    .setBody(Buffer().write(body, from, to + 1 - from))
                    .throttleBody(32 * 1024, 100, TimeUnit.MILLISECONDS)
            }
        })
        val movie = MediaInfo(name = "movie", videoSrc = server.url("/movie.mp4").toString(), fileExtension = ".mp4",
            mediaType = MediaType2.VIDEO, linkPage = "https://page.test/movie")
        // With the size known in advance, FileDownloader first checks the free space of the folder.
        ShadowStatFs.registerStats(File(MediaUtils.downloadDirectory, "VIDEO"), 1000, 1000, 1000)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The tab is selected before queueing, so the ProgressFragment already exists when the row
        // appears.
        activity.binding.bottomBarHome.selectedItemId = R.id.item_progress
        PendingQueue.addAll(RuntimeEnvironment.getApplication(), listOf(movie))
        // Waiting for more than 200000 bytes makes sure part of the file is on disk before the
        // pause.
        waitFor { downloadRows().any { it.status == DownloadStatus.DOWNLOADING && it.progressBytes > 200_000 } }

        val tab = activity.supportFragmentManager.fragments.filterIsInstance<ProgressFragment>().single()
        waitFor { tab.adapter.items.any { it?.isDownloading == true } }
        tab.mViewBinding.rcvProgress.row(0).findViewById<View>(R.id.ivPauseOrResume).performClick()
        waitFor { downloadRows().single().status == DownloadStatus.PAUSE }
        // The progress saved at the pause is the lower bound for where a resumed Range request may
        // start.
        val pausedAt = downloadRows().single().progressBytes

        // The click is made only once the adapter's item shows PAUSE, so the button then acts as
        // resume.
        waitFor { tab.adapter.items.firstOrNull()?.status == DownloadStatus.PAUSE }
        tab.mViewBinding.rcvProgress.row(0).findViewById<View>(R.id.ivPauseOrResume).performClick()
        waitFor(30000) { downloadRows().single().status == DownloadStatus.COMPLETED }

        assertArrayEquals(body, File(MediaUtils.downloadDirectory, "VIDEO/movie.mp4").readBytes())
        // After the pause the download asks only for the bytes it does not have yet.
        val starts = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }
            .mapNotNull { it.getHeader("Range")?.let { range -> Regex("bytes=(\\d+)-").find(range)?.groupValues?.get(1)?.toLong() } }
            .toList()
        // At least one Range request must start at or after the paused progress and before the end
        // of the body.
        assertTrue(starts.toString(), starts.any { it >= pausedAt && it < body.size })
        // Resuming reused the same row instead of adding a second one.
        assertEquals(1, downloadRows().size)

        // The tab announces the finished download; its action opens it in the player.
        waitFor { SnackbarHolder.snackbar?.isShown == true }
        // With checkActivities on, Robolectric fails an activity start that the manifest cannot
        // resolve, so the player launch is checked for real.
        shadowOf(activity.application).checkActivities(true)
        SnackbarHolder.snackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DetailVideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        server.shutdown()
    }
}
