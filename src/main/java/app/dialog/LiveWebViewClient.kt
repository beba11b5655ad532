/*
 * Sends every link navigation back through the given LiveWebview's loadUrl and reports it handled
 * by returning true.
 */
package app.dialog

import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvetor.videodownloader.widget.LiveWebview

class LiveWebViewClient(val webView: LiveWebview) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        webView.loadUrl(url!!)
        return true
    }
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String?) {
    }
}
