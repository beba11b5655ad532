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
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PauseResumeTest {

    @get:Rule
    val clean = CleanState()

    @Test
    fun pauseAndResumeFromTheDownloadsTabContinueTheSameDownload() {
        val body = ByteArray(3_000_000) { (it % 251).toByte() }
        val server = localServer()
        // Serves the rest of the body from a Range start, slowly enough to be paused midway.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val from = request.getHeader("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
                return MockResponse().setResponseCode(if (from > 0) 206 else 200)
                    .setHeader("ETag", "\"v1\"").setHeader("Accept-Ranges", "bytes")
                    .apply { if (from > 0) setHeader("Content-Range", "bytes $from-${body.size - 1}/${body.size}") }
                    .setBody(Buffer().write(body, from, body.size - from))
                    .throttleBody(64 * 1024, 50, TimeUnit.MILLISECONDS)
            }
        })
        val movie = MediaInfo(name = "movie", videoSrc = server.url("/movie.mp4").toString(), fileExtension = ".mp4",
            mediaType = MediaType2.VIDEO, linkPage = "https://page.test/movie")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.binding.bottomBarHome.selectedItemId = R.id.item_progress
        PendingQueue.addAll(RuntimeEnvironment.getApplication(), listOf(movie))
        waitFor { downloadRows().any { it.status == DownloadStatus.DOWNLOADING && it.progressBytes > 0 } }

        val tab = activity.supportFragmentManager.fragments.filterIsInstance<ProgressFragment>().single()
        waitFor { tab.adapter.items.any { it?.isDownloading == true } }
        tab.mViewBinding.rcvProgress.row(0).findViewById<View>(R.id.ivPauseOrResume).performClick()
        waitFor { downloadRows().single().status == DownloadStatus.PAUSE }
        val pausedAt = downloadRows().single().progressBytes

        waitFor { tab.adapter.items.firstOrNull()?.status == DownloadStatus.PAUSE }
        tab.mViewBinding.rcvProgress.row(0).findViewById<View>(R.id.ivPauseOrResume).performClick()
        waitFor(30000) { downloadRows().single().status == DownloadStatus.COMPLETED }

        assertArrayEquals(body, File(MediaUtils.downloadDirectory, "VIDEO/movie.mp4").readBytes())
        // After the pause the download asks only for the bytes it does not have yet.
        val starts = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }
            .mapNotNull { it.getHeader("Range")?.let { range -> Regex("bytes=(\\d+)-$").find(range)?.groupValues?.get(1)?.toLong() } }
            .toList()
        assertTrue(starts.toString(), starts.any { it >= pausedAt && it < body.size })
        assertEquals(1, downloadRows().size)

        // The tab announces the finished download; its action opens it in the player.
        waitFor { SnackbarHolder.snackbar?.isShown == true }
        SnackbarHolder.snackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DetailVideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        server.shutdown()
    }
}
