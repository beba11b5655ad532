/*
 * Confirms every JavaScript alert at once and returns true, so WebView shows no alert dialog of
 * its own.
 */
package app.dialog

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

class AutoConfirmChromeClient : WebChromeClient() {

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        result.confirm()
        return true
    }
}
