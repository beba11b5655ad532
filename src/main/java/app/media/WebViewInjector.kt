package app.media

import android.webkit.WebView
import com.dorvetor.videodownloader.utils.NativeLibUtils

/**
 * Runs the media script that the native library holds for the page in the page itself; the
 * script reports what it finds through the "AndroidDownloader" bridge. Without the library the
 * script is empty and nothing runs.
 */
object WebViewInjector {

    fun loadMediaScripts(webView: WebView, url: String, reportResources: Boolean) {
        // The script is chosen from both the WebView's current url and the given url.
        val script = NativeLibUtils.instance.getScriptOrEmpty(webView.url, url)
        // An empty script means nothing to run, so evaluateJavascript is not called and no result
        // callback is needed.
        if (script.isNotEmpty()) {
            webView.evaluateJavascript(script, null)
        }
    }
}
