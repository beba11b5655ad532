package com.dorvetor.videodownloader.browser

import android.os.Looper
import android.webkit.WebView
import app.browser.FragmentTabWebView
import app.home2.HomeWrapFragment
import android.view.inputmethod.EditorInfo
import com.dorvetor.videodownloader.layOut
import com.dorvetor.videodownloader.ui.home.HomeActivity
import com.dorvetor.videodownloader.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView

/**
 * The bundled home page; a new tab and the Home button load it.
 */
const val HOME_URL = "file:///android_asset/homepage.html"

/** HomeActivity on its browser page, as the launcher leaves it. */
class Browser(val controller: ActivityController<HomeActivity>) {
    val activity: HomeActivity get() = controller.get()
    val home: HomeWrapFragment get() = activity.homeFragment

    /** The tab the pager shows, once its web view exists. */
    val tab: FragmentTabWebView
        get() {
            // Assigned only inside the condition, and read only after the condition has held.
            lateinit var shown: FragmentTabWebView
            // 30 s, as the first tab is built during setup; state lists each tab's lifecycle state
            // and the pager's page for the failure message.
            waitUntil(30000, state = { "tabs=${home.pagerAdapter.tabs.map { it.first to it.second.lifecycle.currentState }} page=${home.mViewBinding.pager.currentItem}" }) {
                // Laid out again on every round, so the pager creates and resumes its current
                // page.
                activity.window.decorView.layOut()
                val page = home.pagerAdapter.tabs.getOrNull(home.mViewBinding.pager.currentItem)?.second as? FragmentTabWebView
                if (page != null && page.isResumed) shown = page
                page != null && page.isResumed
            }
            return shown
        }

    /** Types [text] into the tab's address bar and presses Done. */
    fun submit(text: String) {
        val bar = tab.mViewBinding
        bar.tvSearch.performClick()
        bar.edtAddress.setText(text)
        bar.edtAddress.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Runs the load that the editor action posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    val webView: WebView get() = tab.mWebView
    val shadowWebView: ShadowWebView get() = shadowOf(webView)

    companion object {
        /** The web engine reports each page it loads (onPageStarted and on), as a device's would. */
        fun open(): Browser = Browser(Robolectric.buildActivity(HomeActivity::class.java).setup())
            .also { it.shadowWebView.performSuccessfulPageLoadClientCallbacks() }
    }
}

/** Ends the activity, so its tabs stop loading before the next test. */
fun Browser?.close() {
    // The ?. chain does nothing when no browser was opened.
    this?.controller?.pause()?.stop()?.destroy()
}
