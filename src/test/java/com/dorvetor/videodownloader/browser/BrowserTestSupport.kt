package com.dorvetor.videodownloader.browser

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.browser.FragmentTabWebView
import app.home2.HomeWrapFragment
import com.dorvetor.videodownloader.ui.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowWindowManagerImpl

const val HOME_URL = "file:///android_asset/homepage.html"

/** The work runs on Dispatchers.IO and posts back to the main looper: idle it until the condition holds. */
fun waitUntil(timeoutMs: Long = 10000, state: () -> Any? = { null }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms ${state()}")
        Thread.sleep(20)
    }
}

/** Lays the view tree out at a phone's size, so pagers and lists create their pages and rows. */
fun View.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Taps the view; buttons ignore a second tap within 300 ms (DebouncedClickListener), so the clock moves on. */
fun View.tap() {
    performClick()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
}

/** The row view at [position], laid out so it can be clicked. */
fun RecyclerView.row(position: Int): View {
    rootView.layOut()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The window added last to the activity's window manager, e.g. a popup that is showing. */
fun Activity.latestWindow(): View = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.last()

/** HomeActivity on its browser page, as the launcher leaves it. */
class Browser(val controller: ActivityController<HomeActivity>) {
    val activity: HomeActivity get() = controller.get()
    val home: HomeWrapFragment get() = activity.homeFragment

    /** The tab the pager shows, once its web view exists. */
    val tab: FragmentTabWebView
        get() {
            lateinit var shown: FragmentTabWebView
            waitUntil(30000, state = { "tabs=${home.pagerAdapter.tabs.map { it.first to it.second.lifecycle.currentState }} page=${home.mViewBinding.pager.currentItem}" }) {
                activity.window.decorView.layOut()
                val page = home.pagerAdapter.tabs.getOrNull(home.mViewBinding.pager.currentItem)?.second as? FragmentTabWebView
                if (page != null && page.isResumed) shown = page
                page != null && page.isResumed
            }
            return shown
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
    this?.controller?.pause()?.stop()?.destroy()
}
