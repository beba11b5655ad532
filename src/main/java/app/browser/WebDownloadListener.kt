/*
 * Turns a WebView download request into a media-found event on the tab, tagged as coming from the
 * download listener.
 */
package app.browser

import android.webkit.DownloadListener
import app.media.CommonData
import app.media.MediaExtractor

internal class WebDownloadListener(private val owner: FragmentTabWebView) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // The URL and mimetype are joined into one string, and a null value appears as "null"
        // through the string template. The user agent, content disposition and content length are
        // not used.
        val fileName = "$url.01mfdas12-+$mimetype"

        // Falls back to mCurrentDownloadUrl when the WebView has no current URL.
        val webUrl = owner.mWebView.url ?: owner.mCurrentDownloadUrl

        val videoDownloadInfo = CommonData(
            url = fileName,
            title = "File",
            pageUrl = webUrl
        )

        owner.onMediaFound(
            type = MediaExtractor.LoadVideoType.DOWNLOAD_LISTENER,
            videoInfo = videoDownloadInfo,
        )

        // Caller frame lookup; the result is unused.
        Throwable().stackTrace[1]
    }
}
