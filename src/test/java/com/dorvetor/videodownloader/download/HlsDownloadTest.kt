package com.dorvetor.videodownloader.download

import app.database.DownloadStatus
import app.download.MediaUtils
import app.extractor.HlsPlaylistParser
import app.media.MediaInfo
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
            override fun dispatch(request: RecordedRequest): MockResponse = when (val path = request.path) {
                "/master.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\nhls/720.m3u8\n")
                "/hls/720.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n" + segments.indices.joinToString("") { "#EXTINF:2.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n")
                else -> MockResponse().setBody(segments[path!!.removePrefix("/hls/seg").removeSuffix(".ts").toInt()])
            }
        })
        val playlist = runBlocking { HlsPlaylistParser.parseHlsPlaylist(server.url("/master.m3u8").toString()) }.single()
        val stream = MediaInfo(name = "stream", videoSrc = playlist.json, fileExtension = ".mp4",
            mediaType = MediaType2.VIDEO, linkPage = "https://page.test/hls", isHlsFile = true)

        PendingQueue.addAll(RuntimeEnvironment.getApplication(), listOf(stream))

        waitFor(30000) { downloadRows().any { it.status == DownloadStatus.COMPLETED } }
        val merged = File(MediaUtils.downloadDirectory, "VIDEO/stream.mp4")
        assertEquals(segments.joinToString(""), merged.readText())
        assertFalse(File(MediaUtils.tsFilePrefix, "stream/seg0.ts").exists())
        server.shutdown()
    }
}
