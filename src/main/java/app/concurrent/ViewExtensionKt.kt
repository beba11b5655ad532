package app.concurrent

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import app.download.DebouncedClickListener

/**
 * Sets the visibility of this view.
 */
inline fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Sets the visibility of this view or sets a visibility of [newVisibilityIfNotVisible]
 * if [visible] is not true.
 */
inline fun View.setVisibilityOr(newVisibilityIfNotVisible: Int, visible: Boolean) {
    visibility = if (visible) View.VISIBLE else newVisibilityIfNotVisible
}

/**
 * Sets visibility to GONE for this view.
 */
inline fun View.hide() {
    visibility = View.GONE
}

/**
 * Sets visibility to VISIBLE for this view.
 */
inline fun View.show() {
    visibility = View.VISIBLE
}

/**
 * JavaScript must be enabled for the exposed interface to be callable from pages.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun WebView.setupWebView(javascriptInterface: Any, client: WebViewClient? = null) {
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        loadWithOverviewMode = true
        useWideViewPort = true
        allowContentAccess = true
        javaScriptCanOpenWindowsAutomatically = false
        setSupportMultipleWindows(true)
        setSupportZoom(true)
        displayZoomControls = false
        databaseEnabled = true
        setPluginState(WebSettings.PluginState.ON)
        saveFormData = true
    }
    // A null client leaves any already set client in place.
    if (client != null) {
        webViewClient = client
    }
    // Add a JavaScript interface to the WebView to allow communication between the WebView
    // and the Android app. The javascriptInterface argument is the object that will be exposed to the
    // WebView's JavaScript code. The string "AndroidDownloader" is the name of the
    // interface that will be used to access the javascriptInterface object from JavaScript.
    addJavascriptInterface(javascriptInterface, "AndroidDownloader")
}

/**
 * Turning focusability off clears the current focus; turning it back on lets the field take focus
 * again.
 */
fun EditText.resetFocus() {
    isFocusableInTouchMode = false
    isFocusable = false

    isFocusableInTouchMode = true
    isFocusable = true
}

inline fun TextView.appendColoredText(color: Int, text: String) {
    val spannable = SpannableString(text)
    // The span covers only the appended text, so earlier text keeps its colors.
    spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    append(spannable)
}

/**
 * Renamed on the JVM because the extension below compiles to the same static signature.
 */
@JvmName("setOnClickOf")
fun setOnClick(view: View, onClick: (View) -> Unit) = view.setOnClick(onClick)

/**
 * Clicks pass through DebouncedClickListener, so rapid repeats may be ignored.
 */
fun View.setOnClick(onClick: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            onClick.invoke(v)
        }
    })
}

/**
 * onClick, onSingleClick and setOnSingleClick all install the same debounced listener.
 */
fun View.onClick(onClick: (View) -> Unit) = setOnClick(onClick)

fun View.onSingleClick(onClick: (View) -> Unit) = setOnClick(onClick)

fun View.setOnSingleClick(onClick: (View) -> Unit) = setOnClick(onClick)

/**
 * Shows the view when true, else hides it (GONE); also callable as visible(flag).
 */
@set:JvmName("setVisibleValue")
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

/**
 * The property setter is named setVisibleValue on the JVM since setVisible(View, boolean) is
 * taken; its getter treats INVISIBLE as false.
 */
fun View.visible(visible: Boolean) = setVisible(visible)

fun View.visibility(visible: Boolean) = setVisible(visible)

fun TextView.appendColorText(color: Int, text: String) = appendColoredText(color, text)

/**
 * A click listener from a lambda that ignores repeated taps for a short delay.
 */
class ViewClickListener(private val onClick: (View) -> Unit) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        // The lambda, not the listener's own onClick (which would only hit the debounce again).
        this.onClick.invoke(view)
    }
}
