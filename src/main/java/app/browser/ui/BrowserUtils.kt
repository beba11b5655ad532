/*
 * Small helpers for the browser screens: resizing a layout, copying text with an optional toast,
 * switching a WebView between desktop and mobile user agents, and opening a share chooser. The
 * top-level extension functions forward to the object, so callers can write context.shareText(...)
 * or webView.setDesktopMode(...).
 */
package app.browser.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R

object BrowserUtils {
    const val DEFAULT_LIMIT = 50
    /**
     * This is read once, when the object is first used; the fixed string is used only if the call
     * returns null.
     */
    val defaultUserAgent = WebSettings.getDefaultUserAgent(MyApplication.appContext)
        ?: "Mozilla/5.0 (Linux; U; Android 7.1.2; en-us; G011A Build/JOP24G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36"

    /**
     * A null leaves that dimension unchanged. The params are reassigned only when at least one
     * value is given, because setting layoutParams is what makes the view lay itself out again.
     */
    fun setLayoutSize(layout: FrameLayout, width: Int?, height: Int?) {
        val params = layout.layoutParams
        width?.let { params.width = it }
        height?.let { params.height = it }
        if (width != null || height != null) layout.layoutParams = params
    }

    fun copyToClipboard(context: Context, text: String, toastText: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
            ClipData.newPlainText(text, text)
        )
        // The text is copied even when no toast text is given; null or blank toast text only skips
        // the toast.
        if (!toastText.isNullOrBlank()) {
            ToastUtils.show(context, toastText, ToastDuration.SHORT)
        }
    }

    fun setDesktopMode(webView: WebView, enabled: Boolean) {
        // Zoom gestures are on only in desktop mode, and the on-screen zoom buttons stay hidden in
        // both modes.
        webView.settings.builtInZoomControls = enabled
        webView.settings.displayZoomControls = false
        if (enabled) {
            webView.settings.userAgentString = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
        } else {
            // The mobile string is fitted to the device. On a device with model "X1" and release
            // "13", "Nexus 4" becomes "X1" and "6.0.1" becomes "13". A null or empty model or
            // release leaves that part of the string as it is.
            var userAgent = "Mozilla/5.0 (Linux; U; Android 6.0.1; en-us; Nexus 4 Build/JOP24G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36"
            val model = Build.MODEL?.takeIf { it.length > 0 }
            if (model != null) userAgent = userAgent.replace("Nexus 4", model)
            val version = Build.VERSION.RELEASE?.takeIf { it.length > 0 }
            if (version != null) userAgent = userAgent.replace("6.0.1", version)
            "getUserAgent ".plus(userAgent)
            Throwable().stackTrace[1]
            webView.settings.userAgentString = userAgent
        }
    }

    fun shareText(context: Context, shareText: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_link))
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        // The chooser makes the system show its app picker each time, rather than using a
        // remembered default.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)))
    }
}

fun Context.copyToClipboard(text: String, toastText: String?) = BrowserUtils.copyToClipboard(this, text, toastText)

fun Context.shareText(text: String) = BrowserUtils.shareText(this, text)

fun WebView.setDesktopMode(enabled: Boolean) = BrowserUtils.setDesktopMode(this, enabled)
