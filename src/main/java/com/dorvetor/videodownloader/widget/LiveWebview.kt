/*
 * A WebView set up entirely at construction: overlay scrollbars, focus taken at once, JavaScript
 * on, saved passwords and form data off, and zoom and wide viewport off. Touch, page and chrome
 * events go to three helper classes.
 */
package com.dorvetor.videodownloader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import helpers.LiveWebChromeClient
import helpers.LiveWebviewClient
import helpers.LiveWebviewTouchListener

class LiveWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : WebView(context, attrs, defStyleAttr) {
    init {
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus(View.FOCUS_DOWN)
        with(settings) {
            savePassword = false
            saveFormData = false
            javaScriptEnabled = true
            setSupportZoom(false)
            useWideViewPort = false
        }
        setOnTouchListener(LiveWebviewTouchListener())
        // The page client is handed this WebView itself, so it works on the same instance the app
        // shows.
        webViewClient = LiveWebviewClient(this)
        webChromeClient = LiveWebChromeClient()
    }

    /**
     * Always reports itself as a text editor, so the system treats the view as a target for the
     * soft keyboard when fields in the page are typed into.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
