/*
 * Drives the browser tab through the ways media reaches it and checks the download button and the
 * sheet that follows. The three routes are a report through the page's JavaScript bridge, a file
 * the WebView hands over, and a tweet link put on the clipboard. Each test gets a fresh Browser
 * from open and closes it afterwards. sheetItems polls the tab's child fragments for one of the
 * three sheet tags, then reads the media back from the sheet's arguments, as a list or as a single
 * item under the same key.
 */
package com.dorvetor.videodownloader.browser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.media.LoadTwitterVideoTask
import app.media.MediaInfo
import app.media.SniffBridge
import com.dorvetor.videodownloader.tap
import com.dorvetor.videodownloader.waitUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

/** Media found on a page reaches the download sheet. */
@RunWith(RobolectricTestRunner::class)
class MediaFoundTest {

    private var browser: Browser? = null
    /**
     * Shorthand for the test bodies; it throws if used before open has assigned the browser.
     */
    private val b get() = browser!!

    @Before
    fun open() {
        browser = Browser.open()
    }

    @After
    fun close() = browser.close()

    /** The download sheet the tab shows, with the media it lists. */
    private fun sheetItems(): List<MediaInfo> {
        lateinit var sheet: DialogFragment
        // Polls until a sheet with one of the tags is attached. The lateinit sheet is read only
        // after the wait has returned true, so it is always assigned by then.
        waitUntil {
            val shown = b.tab.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstOrNull { it.tag in listOf("ONEVIDEO", "ONEIMAGE", "MultiFile") }
            if (shown != null) sheet = shown
            shown != null
        }
        // The sheet keeps its media under one key, either as a list or as a single parcelable. The
        // fallback turns a single item into a one-element list and a missing value into an empty
        // list, which makes single() fail.
        val args = sheet.requireArguments()
        @Suppress("DEPRECATION")
        return args.getParcelableArrayList<MediaInfo>("arg_media_info") ?: listOfNotNull(args.getParcelable<MediaInfo>("arg_media_info"))
    }

    @Test
    fun aVideoThePageReportsOpensTheSheetWithIt() {
        b.submit("https://127.0.0.1/watch")
        // Fetches the interface the tab registered on the WebView under this name. Calling
        // onProcessCommon on it reports a video URL the way page script would.
        val bridge = b.shadowWebView.getJavascriptInterface("AndroidDownloader") as SniffBridge
        bridge.onProcessCommon("https://127.0.0.1/clips/walk.mp4")
        // The button turns selected once the reported media is recorded; waiting here keeps the
        // tap from coming too early.
        waitUntil { b.tab.mViewBinding.ivDownload.isSelected }

        b.tab.mViewBinding.ivDownload.tap()
        assertEquals("https://127.0.0.1/clips/walk.mp4", sheetItems().single().videoSrc)
    }

    @Test
    fun withNothingFoundTheButtonExplainsHowToFindAVideo() {
        // With nothing reported the button starts unselected, and a tap must show the help dialog
        // tagged CantFoundVideo instead of a download sheet.
        assertFalse(b.tab.mViewBinding.ivDownload.isSelected)
        b.tab.mViewBinding.ivDownload.tap()
        // Running the main looper commits the posted fragment transaction, so findFragmentByTag
        // can see the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(b.tab.childFragmentManager.findFragmentByTag("CantFoundVideo")!!.isAdded)
    }

    @Test
    fun aFileTheWebViewHandsOverCanBeDownloaded() {
        b.submit("https://127.0.0.1/files")
        // Calls the WebView's download listener directly, with a content disposition, a PDF MIME
        // type and a length of 2048 bytes.
        b.shadowWebView.downloadListener.onDownloadStart(
            "https://127.0.0.1/files/report.pdf", "agent", "attachment; filename=report.pdf", "application/pdf", 2048L)
        waitUntil { b.tab.mViewBinding.ivDownload.isSelected }

        b.tab.mViewBinding.ivDownload.tap()
        // Uses startsWith rather than equality, so text the app adds after the file URL still
        // passes.
        assertTrue(sheetItems().single().videoSrc!!.startsWith("https://127.0.0.1/files/report.pdf"))
    }

    @Test
    fun aTweetLinkCopiedToTheClipboardOpensItsVideo() {
        val server = MockWebServer()
        // Port 0 lets the system pick a free port. The base URL is then taken from the bound
        // server without its trailing slash, so the JSON bodies can point back at this server.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val base = server.url("/").toString().removeSuffix("/")
        // Every request gets the same body: one media entry with a single MP4 variant under the
        // base URL.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"extended_entities":{"media":[{"media_url_https":"$base/t.jpg","video_info":{"variants":[""" +
                    """{"content_type":"video/mp4","url":"$base/vid/1280x720/v.mp4"}]}}]}}""")
        })
        // API_URL is a mutable shared field. The old value is saved here and restored in finally,
        // so later tests use the real endpoint.
        val api = LoadTwitterVideoTask.API_URL
        LoadTwitterVideoTask.API_URL = "$base/1.1/statuses/show.json"
        try {
            val clipboard = b.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the clip is set; the test expects the app to notice the link, query the API and
            // open the sheet without any tap.
            clipboard.setPrimaryClip(ClipData.newPlainText("tweet", "https://twitter.com/someone/status/1234"))
            assertEquals("$base/vid/1280x720/v.mp4", sheetItems().single().videoSrc)
            // The status id 1234 is the last path segment of the copied link, and it must be sent
            // together with tweet_mode=extended.
            assertEquals("/1.1/statuses/show.json?id=1234&tweet_mode=extended", server.takeRequest().path)
        } finally {
            LoadTwitterVideoTask.API_URL = api
            server.shutdown()
        }
    }
}
