package com.dorvetor.videodownloader.media

import android.os.Looper
import app.media.CommonData
import app.media.LoadVideoTask
import app.media.MediaExtractor
import app.media.MediaExtractor.LoadVideoType
import app.media.MediaWrapInfo
import app.media.SniffBridge
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import resource.Resource
import java.net.InetAddress

/** A server on 127.0.0.1 answering each path with its page, playlists as HLS; "{base}" in a page is the server's own address. */
fun servePages(pages: Map<String, String>): MockWebServer {
    val server = MockWebServer()
    server.start(InetAddress.getByName("127.0.0.1"), 0)
    val base = server.at("")
    server.setDispatcher(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            pages[request.path]?.let { MockResponse().setBody(it.replace("{base}", base))
                .apply { if (request.path!!.endsWith(".m3u8")) setHeader("Content-Type", "application/vnd.apple.mpegurl") } }
                ?: MockResponse().setResponseCode(404)
    })
    return server
}

/** The address of a path on the server, by IP (MockWebServer.url names the host "localhost"). */
fun MockWebServer.at(path: String) = "http://127.0.0.1:$port$path"

/** What the page's script reports to the "AndroidDownloader" bridge through [call]. */
fun reported(call: SniffBridge.() -> Unit): List<Pair<LoadVideoType, CommonData>> =
    ArrayList<Pair<LoadVideoType, CommonData>>().also { found ->
        SniffBridge().apply { onResult = { type, data -> found += type to data } }.call()
    }

/** Loads what the page's script reported, as the browser's tab does, and waits for the items. */
fun loadFound(found: Pair<LoadVideoType, CommonData>): Resource<MediaWrapInfo> =
    MediaExtractor().also { LoadVideoTask(found.second, found.first, it).run() }.awaitResult()

/** Runs the main looper until the extractor posts its result. */
fun MediaExtractor.awaitResult(timeoutMs: Long = 15000): Resource<MediaWrapInfo> {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        resultLiveData.value?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no result in $timeoutMs ms")
        Thread.sleep(20)
    }
}
