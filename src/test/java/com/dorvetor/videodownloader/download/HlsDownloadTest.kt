/*
 * Checks that HLS streams download as one merged MP4 from a local MockWebServer. The first test
 * parses a master playlist with HlsPlaylistParser and queues the variant straight through
 * PendingQueue. The second goes through the page bridge and the single-video sheet, so the quality
 * chosen there decides which variant's segments are fetched. Both allow waitFor 30 seconds, as
 * several requests come before the merged file exists.
 */
package com.dorvetor.videodownloader.download

import app.database.DownloadStatus
import app.download.MediaUtils
import app.extractor.HlsPlaylistParser
import app.download.dialog.DownloadOneVideoDialog
import app.media.MediaInfo
import app.ui.media.MediaDialogLauncher
import com.dorvetor.videodownloader.media.at
import com.dorvetor.videodownloader.media.loadFound
import com.dorvetor.videodownloader.media.reported
import com.dorvetor.videodownloader.media.servePages
import com.dorvetor.videodownloader.ui.home.HomeActivity
import app.media2.MediaType2
import app.module.PendingQueue
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HlsDownloadTest {

    @get:Rule
    val clean = CleanState()

    @Test
    fun segmentsOfAPlaylistEndAsOneMergedFile() {
        val segments = listOf("first-", "second-", "third")
        val server = localServer()
        server.setDispatcher(object : Dispatcher() {
            // Relative URIs in both playlists resolve against /hls/, so each segment request has
            // the form /hls/segN.ts. For example, /hls/seg1.ts strips to 1 and returns second-.
            override fun dispatch(request: RecordedRequest): MockResponse = when (val path = request.path) {
                "/master.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\nhls/720.m3u8\n")
                "/hls/720.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n" + segments.indices.joinToString("") { "#EXTINF:2.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n")
                else -> MockResponse().setBody(segments[path!!.removePrefix("/hls/seg").removeSuffix(".ts").toInt()])
            }
        })
        // single() requires the one STREAM-INF entry to yield one playlist, and its json form
        // serves as the video source.
        val playlist = runBlocking { HlsPlaylistParser.parseHlsPlaylist(server.url("/master.m3u8").toString()) }.single()
        val stream = MediaInfo(name = "stream", videoSrc = playlist.json, fileExtension = ".mp4",
            mediaType = MediaType2.VIDEO, linkPage = "https://page.test/hls", isHlsFile = true)

        // The download is queued without a sheet or a permission request, straight from the
        // application context.
        PendingQueue.addAll(RuntimeEnvironment.getApplication(), listOf(stream))

        waitFor(30000) { downloadRows().any { it.status == DownloadStatus.COMPLETED } }
        val merged = File(MediaUtils.downloadDirectory, "VIDEO/stream.mp4")
        // The three segment bodies joined in playlist order give first-second-third. A reordered
        // or missing segment changes this text.
        assertEquals(segments.joinToString(""), merged.readText())
        // No segment file is expected to remain in the temporary ts folder after merging.
        assertFalse(File(MediaUtils.tsFilePrefix, "stream/seg0.ts").exists())
        server.shutdown()
    }

    @Test
    fun aStreamWithVariantsInTheirOwnFoldersDownloadsTheChosenQuality() {
        // Both variants serve the same playlist with the same relative segment names. Only
        // resolving seg0.ts against each variant's own folder tells the low bytes from the high
        // ones.
        val variant = "#EXTM3U\n#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n"
        val server = servePages(mapOf(
            "/tree/master.m3u8" to "#EXTM3U\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,NAME=\"360\"\nv360/index.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,NAME=\"720\"\nv720/index.m3u8\n",
            "/tree/v360/index.m3u8" to variant, "/tree/v720/index.m3u8" to variant,
            "/tree/v360/seg0.ts" to "low-0 ", "/tree/v360/seg1.ts" to "low-1",
            "/tree/v720/seg0.ts" to "high-0 ", "/tree/v720/seg1.ts" to "high-1"))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The page's player asks for the master playlist; the bridge reports it.
        val found = reported { m3u8Utils(server.at("/tree/master.m3u8"), "https://page.example/") }
        // m3u8Utils receives the master URL and a page address, as the page's player would pass
        // them, and one report is expected.
        MediaDialogLauncher().showMediaDialog(activity.supportFragmentManager, loadFound(found.single()).data!!)
        val sheet = activity.shownSheet<DownloadOneVideoDialog>("ONEVIDEO")

        assertEquals(listOf("360", "720"), sheet.adapter.items.map { it!!.quality!! }.sorted())
        // The 720 variant, with the larger bandwidth and resolution, starts selected.
        assertEquals("720", sheet.adapter.items.single { it!!.selected }!!.quality)
        sheet.mViewBinding.lnDownload.performClick()
        activity.answerPermissions()

        waitFor(30000) { downloadRows().any { it.status == DownloadStatus.COMPLETED } }
        // The one saved file holding only high bytes shows that the segments came from the v720
        // folder.
        assertEquals("high-0 high-1", File(MediaUtils.downloadDirectory, "VIDEO").listFiles()!!.single().readText())
        server.shutdown()
    }
}
