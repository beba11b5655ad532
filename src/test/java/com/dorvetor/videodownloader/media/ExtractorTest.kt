/*
 * Checks that site extractors turn pages served from local MockWebServers into media items. Some
 * tests hand a page URL to the bridge, which records each (LoadVideoType, CommonData) pair in
 * found. Others build the CommonData themselves. In both cases loadFound runs a LoadVideoTask on a
 * fresh MediaExtractor and polls the main looper until a Resource is posted. The Koin context is
 * stopped after each test, so no Koin state carries into the next one.
 */
package com.dorvetor.videodownloader.media

import app.extractor.HlsPlaylistParser.SegmentLinkList
import app.media.CommonData
import app.media.LoadVideoTask
import app.media.MediaExtractor
import app.media.MediaExtractor.LoadVideoType
import app.media.SniffBridge
import app.xvideo.XVideoExtractor
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

/** Site extractors on pages served from this machine. */
@RunWith(RobolectricTestRunner::class)
class ExtractorTest {

    private val found = ArrayList<Pair<LoadVideoType, CommonData>>()
    private val bridge = SniffBridge().apply { onResult = { type, data -> found += type to data } }

    @After
    fun stopApp() = stopKoin()

    /**
     * Requires exactly one report; single() throws on none or several. The calls below that pass a
     * pair use the top-level loadFound instead.
     */
    private fun loadFound() = found.single().let { (type, data) ->
        MediaExtractor().also { LoadVideoTask(data, type, it).run() }.awaitResult()
    }

    @Test
    fun aVisitedPageWithAVideoTagGivesItsMp4() {
        val server = servePages(mapOf("/watch/garden" to """<html><head>
            <meta property="og:title" content="Garden tour"><meta property="og:url" content="https://site.example/watch/garden">
            <meta property="og:image" content="https://img.example/garden.jpg"></head><body>
            <video><source src="https://cdn.example/garden.webm"><source src="https://cdn.example/garden.mp4"></video></body></html>"""))
        // The bridge reports this link under PROCESS_LINK, as asserted below.
        bridge.onProcessLink(server.at("/watch/garden"))

        val collection = loadFound().data!!.listMediaItem.single()
        val item = collection.listMedia.single()
        assertEquals(LoadVideoType.PROCESS_LINK, found.single().first)
        // The webm source comes first in the page but is passed over; only the mp4 source is
        // taken.
        assertEquals("https://cdn.example/garden.mp4", item.videoSrc)
        // The referer is the page's og:url, not the local address it was served from.
        assertEquals("https://site.example/watch/garden", item.referer)
        assertEquals("https://img.example/garden.jpg", collection.thumbnail)
        // The name is the og:title followed by an underscore and a suffix.
        assertTrue(collection.name.startsWith("Garden tour_"))
        server.shutdown()
    }

    @Test
    fun aPageWithoutVideoEndsInAnError() {
        val server = servePages(mapOf("/about" to "<html><head><title>About</title></head><body>text</body></html>"))
        bridge.onProcessLink(server.at("/about"))

        assertEquals("Data empty", loadFound().message)
        server.shutdown()
    }

    @Test
    fun flashvarsQualitiesBecomeItems() {
        val server = servePages(mapOf("/video/12345/clip" to """<html><head>
            <meta property="og:title" content="Harbour at night"><meta property="video:duration" content="95">
            <meta property="og:url" content="https://tube.example/video/12345/clip"></head><body>
            <script>var flashvars = {"quality_720p":"https://cdn.example/720.mp4","quality_480p":"https://cdn.example/480.mp4","quality_240p":"not a link","image_url":"https://img.example/h.jpg"}</script>
            </body></html>"""))
        bridge.onProcessTube8(server.at("/video/12345/clip"))

        val collection = loadFound().data!!.listMediaItem.single()
        // The duration meta is in seconds and is stored in milliseconds: 95 becomes 95000.
        assertEquals(95000L, collection.duration)
        assertEquals(setOf("720" to "https://cdn.example/720.mp4", "480" to "https://cdn.example/480.mp4"),
            collection.listMedia.map { it.quality to it.videoSrc }.toSet())
        assertTrue(collection.listMedia.all { it.referer == "https://tube.example/video/12345/clip" })
        server.shutdown()
    }

    @Test
    fun anysexPagesWithoutADurationStillGiveTheirMp4Sources() {
        val server = servePages(mapOf("/videos/7/lake" to """<html><head><meta property="og:image" content="https://img.example/lake.jpg">
            </head><body><h1 itemprop="name">Lake swim</h1><video><source type="video/mp4" src="https://cdn.example/lake.mp4"></video></body></html>"""))
        // Only the referer points at the local server, so the page must be read from there. The
        // page carries no duration.
        val data = CommonData("https://anysex.com/videos/7/lake", "Video", referer = server.at("/videos/7/lake"))

        val result = loadFound(LoadVideoType.PROCESS_LINK to data)
        assertEquals(listOf("https://cdn.example/lake.mp4"), result.data!!.listMediaItem.single().listMedia.map { it.videoSrc })
        server.shutdown()
    }

    @Test
    fun iporntvPagesFollowTheSignedLinkAndKeepThePagesReferer() {
        // Started on port 0, so it gets a free port. Its only reply is a redirect to the final
        // mp4.
        val signed = MockWebServer().apply { enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://cdn.example/pier.mp4")) }
        signed.start(InetAddress.getByName("127.0.0.1"), 0)
        // The script builds the link from two string pieces and sets it as a video source.
        val server = servePages(mapOf("/v/pier" to """<html><body><script>var aasm12334"${signed.at("/sign")}";var basm12334"?k=1";
            var casm12334a+b;var hD=document.createElement('video');hD.setAttribute('src',c);</script></body></html>"""))
        val data = CommonData(server.at("/v/pier"), "Pier", "https://tube.example/v/pier", thumbnail = "https://img.example/pier.jpg")

        val item = loadFound(LoadVideoType.IPORNTV to data).data!!.listMediaItem.single().listMedia.single()
        // The request shows that the extractor joined the two pieces before fetching.
        assertEquals("/sign?k=1", signed.takeRequest().path)
        // The redirect target becomes the source, and the referer is the third CommonData
        // argument.
        assertEquals("https://cdn.example/pier.mp4" to "https://tube.example/v/pier", item.videoSrc to item.referer)
        server.shutdown()
        signed.shutdown()
    }

    @Test
    fun vimeoConfigsWithoutMp4FilesGiveEachHlsVariant() {
        // The config lists only an HLS master, so the items must come from its variants.
        val server = servePages(mapOf(
            "/config" to """{"video":{"title":"Fjord","duration":30},"request":{"files":{"hls":{"cdns":{"akfire":{"url":"{base}/v/master.m3u8"}}}}}}""",
            "/v/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\n{base}/v/720/index.m3u8\n",
            "/v/720/index.m3u8" to "#EXTM3U\n#EXTINF:6,\nseg0.ts\n#EXT-X-ENDLIST\n"))

        val item = loadFound(LoadVideoType.VIMEO to CommonData(server.at("/config"), "Video")).data!!.listMediaItem.single().listMedia.single()
        // Quality 720 comes from the RESOLUTION height. The single segment is resolved against the
        // variant playlist's URL.
        assertEquals("720" to listOf(server.at("/v/720/seg0.ts")), item.quality to SegmentLinkList(item.videoSrc!!).links.map { it.link })
        server.shutdown()
    }

    @Test
    fun xvideosPagesGiveTheirDirectLinksAndEveryHlsVariant() {
        val server = servePages(mapOf(
            "/video1/clip" to """<html><head><meta property="og:title" content="River trip">
                <meta property="og:duration" content="125"></head><body><script>
                html5player.setVideoUrlLow('https://cdn.example/low.mp4');
                html5player.setVideoUrlHigh('https://cdn.example/high.mp4');
                html5player.setVideoHLS('{base}/hls/master.m3u8');
                </script></body></html>""",
            "/hls/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:NAME=\"1080p\"\nhls-1080p.m3u8\n#EXT-X-STREAM-INF:NAME=\"720p\"\n{base}/hls/hls-720p.m3u8\n" +
                "#EXT-X-STREAM-INF:NAME=\"480p\"\nhls-480p.m3u8\n",
            "/hls/hls-1080p.m3u8" to "#EXTM3U\n#EXTINF:10,\nhls-1080p0.ts\n#EXTINF:10,\nhls-1080p1.ts\n#EXT-X-ENDLIST\n",
            "/hls/hls-720p.m3u8" to "#EXTM3U\n#EXTINF:10,\nhls-720p0.ts\n#EXT-X-ENDLIST\n"))

        // Calls the extractor's suspend function directly, bypassing LoadVideoTask.
        val result = runBlocking { XVideoExtractor.getXVideoInfo(CommonData(server.at("/video1/clip"), "Video")) }

        val items = result.data!!.listMediaItem.single().listMedia
        // The HLS variants come first, then the two direct links. The 480p variant's playlist gets
        // a 404 and yields no item.
        assertEquals(listOf("720", "1080", "360", "250"), items.map { it.quality })
        assertEquals(listOf(true, true, false, false), items.map { it.isHlsFile })
        // The 1080p variant is listed by a relative name, so both its playlist and its segments
        // resolve under /hls/.
        assertEquals(listOf(server.at("/hls/hls-1080p0.ts"), server.at("/hls/hls-1080p1.ts")),
            SegmentLinkList(items[1].videoSrc!!).links.map { it.link })
        assertEquals(listOf("https://cdn.example/high.mp4", "https://cdn.example/low.mp4"), items.drop(2).map { it.videoSrc })
        // The duration of 125 seconds applies to every item as 125000 ms.
        assertTrue(items.all { it.duration == 125000L })
        server.shutdown()
    }
}
