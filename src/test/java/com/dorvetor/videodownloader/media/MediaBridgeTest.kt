/*
 * Tests the script bridge through to download items. Each test calls SniffBridge methods as the
 * page would, and onResult adds every report to found as a (type, data) pair. Some tests then pass
 * a report to loadFound, which runs LoadVideoTask on a fresh MediaExtractor and idles the main
 * looper until a Resource arrives. Playlists come from a local MockWebServer made by servePages,
 * addressed through at() by IP.
 */
package com.dorvetor.videodownloader.media

import app.extractor.HlsPlaylistParser.SegmentLinkList
import app.media.CommonData
import app.media.MediaExtractor.LoadVideoType
import app.media.SniffBridge
import app.media2.MediaType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the page's script hands to the "AndroidDownloader" bridge, through to the items the download sheet gets. */
@RunWith(RobolectricTestRunner::class)
class MediaBridgeTest {

    /**
     * Each test gets its own instance, so found holds only that test's reports.
     */
    private val found = ArrayList<Pair<LoadVideoType, CommonData>>()
    private val bridge = SniffBridge().apply { onResult = { type, data -> found += type to data } }

    /**
     * Stopping Koin lets the next test's application start it again.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun aVideoLinkFromThePageBecomesOneItem() {
        bridge.onProcessCommon("https://cdn.example/clips/walk.webm")

        // single() also asserts that the link was reported exactly once.
        val item = loadFound(found.single()).data!!.toMediaList().single()
        assertEquals(LoadVideoType.COMMON, found.single().first)
        assertEquals("https://cdn.example/clips/walk.webm", item.videoSrc)
        assertEquals(".webm", item.fileExtension)
        assertEquals(MediaType2.VIDEO, item.mediaType)
        // The item name is made up, starting with "Video_", rather than taken from the file name.
        assertTrue(item.name!!.startsWith("Video_"))
    }

    @Test
    fun repeatsAndNearCopiesOfTheLastPlaylistAreNotReportedAgain() {
        // The repeated direct link is reported once. The second playlist differs from the first
        // only in its query value, so it is dropped, while the playlist on another host and path
        // is kept.
        bridge.onProcessCommon("https://cdn.example/a.mp4")
        bridge.onProcessCommon("https://cdn.example/a.mp4")
        bridge.m3u8Utils("https://cdn.example/a/index.m3u8?t=1", "https://page.example/")
        bridge.m3u8Utils("https://cdn.example/a/index.m3u8?t=12", "https://page.example/")
        bridge.m3u8Utils("https://other.example/b/video.m3u8?token=9", "https://page.example/")

        assertEquals(
            listOf("https://cdn.example/a.mp4", "https://cdn.example/a/index.m3u8?t=1", "https://other.example/b/video.m3u8?token=9"),
            found.map { it.second.url })
        assertEquals(LoadVideoType.M3U8, found.last().first)
    }

    @Test
    fun aTiktokPageGetsTheVideoOfTheFeedAuthorItShows() {
        // The feed JSON lists two authors with their download addresses; the later page HTML names
        // "@sea.dog", so only that author's video is reported, as COMMON.
        bridge.tk("""{"itemList":[
            {"author":{"uniqueId":"river.cat"},"video":{"downloadAddr":"https://v.example/river.mp4"}},
            {"author":{"uniqueId":"sea.dog"},"video":{"downloadAddr":"https://v.example/sea.mp4"}}]}""")
        bridge.getTk("<div class=\"author\">@sea.dog</div>")

        assertEquals(listOf(LoadVideoType.COMMON to "https://v.example/sea.mp4"), found.map { it.first to it.second.url })
    }

    @Test
    fun aStreamPlaylistBecomesAnHlsItemWithItsSegments() {
        // The stream playlist lacks #EXT-X-ENDLIST, while the tv playlist has the end tag and two
        // segments.
        val server = servePages(mapOf(
            "/live/stream/index.m3u8" to "#EXTM3U\n#EXTINF:4.0,\nseg0.ts\n",
            "/tv/index.m3u8" to "#EXTM3U\n#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXT-X-ENDLIST\n"))
        bridge.m3u8Utils(server.at("/live/stream/index.m3u8"), "https://page.example/")
        bridge.m3u8Utils(server.at("/tv/index.m3u8"), "https://page.example/")

        // found[1] is the tv playlist, the second one reported.
        val item = loadFound(found[1]).data!!.toMediaList().single()
        assertTrue(item.isHlsFile)
        // Relative segment names are resolved against the playlist's own address, so seg0.ts
        // becomes /tv/seg0.ts on the server.
        assertEquals(listOf(server.at("/tv/seg0.ts"), server.at("/tv/seg1.ts")),
            SegmentLinkList(item.videoSrc!!).links.map { it.link })
        // A live playlist (no end tag) is not downloadable.
        assertTrue(loadFound(found[0]).data!!.toMediaList().isEmpty())
        server.shutdown()
    }

    @Test
    fun dailymotionQualitiesComeFromThePlaylistNames() {
        // There are three variants, named 380, 720 and 720; each has a PROGRESSIVE-URI.
        val server = servePages(mapOf("/dm/manifest.m3u8" to
            "#EXTM3U\n" +
            "#EXT-X-STREAM-INF:NAME=\"380\",PROGRESSIVE-URI=\"https://cdn.example/380.mp4\"\nlow.m3u8\n" +
            "#EXT-X-STREAM-INF:NAME=\"720\",PROGRESSIVE-URI=\"https://cdn.example/720.mp4\"\nhigh.m3u8\n" +
            "#EXT-X-STREAM-INF:NAME=\"720\",PROGRESSIVE-URI=\"https://cdn.example/720b.mp4\"\nhigh2.m3u8\n"))
        bridge.processDailymotion(server.at("/dm/manifest.m3u8"))

        val items = loadFound(found.single()).data!!.listMediaItem.single().listMedia
        // Quality comes from NAME and the source from PROGRESSIVE-URI, and the second "720" is
        // dropped, so the first variant with a name is the one kept.
        assertEquals(listOf("380" to "https://cdn.example/380.mp4", "720" to "https://cdn.example/720.mp4"),
            items.map { it.quality to it.videoSrc })
        server.shutdown()
    }
}
