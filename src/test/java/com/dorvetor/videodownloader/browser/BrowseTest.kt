/*
 * Drives a browser tab under Robolectric through a Browser helper opened fresh for each test: text
 * goes in through submit, and the tests check what the WebView was told to load, what the tab
 * shows and what reaches the database or settings. The network is replaced by a local
 * MockWebServer or by calling the WebViewClient's callbacks by hand, and waitUntil runs the main
 * looper wherever work finishes on another thread.
 */
package com.dorvetor.videodownloader.browser

import android.content.ClipboardManager
import android.content.Context
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.browser.FragmentTabWebView
import app.dialog.SslExceptionStore
import app.prefs.AppSettings
import app.search.SuggestionProvider
import app.searchengine.SearchEngineItem.SearchEngineType
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.tap
import com.dorvetor.videodownloader.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import recommend.RecommendWebsiteDialog
import java.net.InetAddress
import java.util.Date

/** The address bar, the home page and what a page does in the tab. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /**
     * Nullable so the holder exists before open runs; b unwraps it with !!, so any use before open
     * fails at once.
     */
    private var browser: Browser? = null
    private val b get() = browser!!

    @Before
    fun open() {
        browser = Browser.open()
    }

    @After
    fun close() = browser.close()

    @Test
    fun wordsSearchWithTheChosenEngineAddressesLoadAndHomeGoesBack() {
        // The engine is saved before submitting, so plain words go to Bing; the space in "funny
        // cats" is encoded as %20, not +.
        AppSettings.instance.saveSearchEngine(SearchEngineType.BING)
        b.submit("funny cats")
        assertEquals("https://www.bing.com/search?q=funny%20cats", b.shadowWebView.lastLoadedUrl)

        b.submit("example.com/page")
        assertEquals("https://example.com/page", b.shadowWebView.lastLoadedUrl)

        b.tab.mViewBinding.ivHome.performClick()
        assertEquals(HOME_URL, b.shadowWebView.lastLoadedUrl)
    }

    @Test
    fun urlOrSearchText() {
        // Each pair is typed then expected: an explicit http scheme and port are kept as typed,
        // while a single word with no dot, such as "cat", still goes to the search engine.
        for ((typed, loaded) in listOf(
            "http://127.0.0.1:8080/a?b=1" to "http://127.0.0.1:8080/a?b=1",
            "news.example.org" to "https://news.example.org",
            "two words" to AppSettings.currentSearchEngine().url + "two%20words",
            "cat" to AppSettings.currentSearchEngine().url + "cat"
        )) {
            b.submit(typed)
            assertEquals(loaded, b.shadowWebView.lastLoadedUrl)
        }
    }

    @Test
    fun typingShowsTheProvidersSuggestionsAndClearEmptiesTheField() {
        val server = MockWebServer()
        // Suggestion body in the [query, [suggestions]] shape; its two entries are the two rows
        // waited for below.
        server.enqueue(MockResponse().setBody("""["cat",["cats","catalog"]]"""))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val googleHost = SuggestionProvider.GOOGLE.host
        // The trailing slash is dropped because the provider appends a path starting with "/", as
        // the takeRequest check shows.
        SuggestionProvider.GOOGLE.host = server.url("/").toString().removeSuffix("/")
        try {
            val bar = b.tab.mViewBinding
            bar.tvSearch.performClick()
            bar.edtAddress.setText("cat")
            // Suggestions arrive off the main thread, so the list is polled instead of read at
            // once.
            waitUntil { b.tab.historyAdapter.itemCount == 2 }
            assertEquals(listOf("cats", "catalog"), b.tab.historyAdapter.items.map { it!!.result })
            assertTrue(bar.frameSearch.isShown)
            assertEquals("/complete/search?client=chrome&q=cat", server.takeRequest().path)

            bar.ivRefreshOrClear.performClick()
            assertEquals("", bar.edtAddress.text.toString())
        } finally {
            // Restored in finally because GOOGLE is one process-wide value; a failed assert would
            // otherwise point later tests at a stopped server.
            SuggestionProvider.GOOGLE.host = googleHost
            server.shutdown()
        }
    }

    @Test
    fun aFavouriteSiteOpensInTheTab() {
        val grid = b.tab.mViewBinding.rcvFavorite
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        // Found by its title rather than a fixed index, so reordering the favourites does not
        // break the test; row lays the grid out so the holders exist.
        val vimeo = b.tab.mViewBinding.rcvFavorite.let { list ->
            (0 until list.adapter!!.itemCount).first { list.row(it).findViewById<TextView>(R.id.tvTitleWebsite).text == "Vimeo" }
        }
        grid.row(vimeo).performClick()
        assertEquals("https://www.vimeo.com/watch", b.shadowWebView.lastLoadedUrl)
        assertFalse(b.tab.mViewBinding.containerHome.isShown)
    }

    @Test
    fun youtubePagesOnlyShowTheWarningWithOtherSites() {
        b.submit("https://www.youtube.com/watch?v=1")
        // tap moves the clock past the click debounce, and the idle below runs whatever the click
        // posted to the main looper.
        b.tab.mViewBinding.ivDownload.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val warning = b.tab.childFragmentManager.findFragmentByTag("YoutubeWarning") as RecommendWebsiteDialog
        assertTrue(warning.isAdded)
        assertEquals(4, warning.view!!.findViewById<RecyclerView>(R.id.rcvRecommendWebsite).adapter!!.itemCount)
    }

    @Test
    fun longPressOnALinkOffersToCopyIt() {
        b.submit("https://127.0.0.1/page")
        // Makes the WebView report the long press as landing on a link.
        b.shadowWebView.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://127.0.0.1/other"))
        // The web engine answers the long press's href request with a message to the tab's handler.
        FragmentTabWebView.TabHandler(b.tab).obtainMessage().apply { data = bundleOf("url" to "https://127.0.0.1/other") }.sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.findViewById<View>(R.id.tvCopyLink).performClick()
        val clip = (b.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://127.0.0.1/other", clip.getItemAt(0).text)
    }

    @Test
    fun visitedPagesAreRecordedAndTheTabKeepsItsPage() {
        b.submit("https://127.0.0.1/news")
        // The shadow WebView loads nothing by itself, so the client's load callbacks and the
        // history update are fired by hand.
        b.shadowWebView.performSuccessfulPageLoadClientCallbacks()
        b.shadowWebView.webViewClient.doUpdateVisitedHistory(b.webView, "https://127.0.0.1/news", false)
        val dao = AppDatabase.instance.getDao()
        // The DAO is suspending and rows are written in the background, so each check blocks on
        // the query inside the polling loop.
        waitUntil { runBlocking { dao.getHistoryByLink("https://127.0.0.1/news") } != null }
        waitUntil { runBlocking { dao.getTabHistoryById(b.tab.tabId)?.linkUrl } == "https://127.0.0.1/news" }
    }

    @Test
    fun anSslErrorAsksAndTheChoiceIsKeptForTheHost() {
        b.submit("https://127.0.0.1/secure")
        var proceeded = 0
        val handler = object : SslErrorHandler() {
            override fun proceed() { proceeded++ }
            override fun cancel() {}
        }
        @Suppress("DEPRECATION")
        val certificate = SslCertificate("127.0.0.1", "Test CA", Date(0), Date(0))
        val error = SslError(SslError.SSL_UNTRUSTED, certificate, "https://127.0.0.1/secure")
        val client = b.shadowWebView.webViewClient
        client.onReceivedSslError(b.webView, handler, error)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(1, proceeded)
        assertEquals(SslExceptionStore.SslPolicy.PROCEED, SslExceptionStore.instance.policies["127.0.0.1"])

        // The same error again: the stored policy proceeds at once, so the count reaches 2 and no
        // new dialog replaces the first.
        client.onReceivedSslError(b.webView, handler, error)
        assertEquals(2, proceeded)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }
}
