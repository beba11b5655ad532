package app.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Shows a page's full-screen video: the video view the page hands over replaces the non-video
 * view until the page (or the user) leaves full screen.
 */
open class VideoWebChromeClient(
    private val activityNonVideoView: View,
    private val activityVideoView: ViewGroup
) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second full-screen request while one is showing is refused.
        if (customView != null || view == null) {
            // The refused view's callback is still told it is hidden, so the page does not wait in
            // full screen.
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        // INVISIBLE keeps the page's place in the layout while the video covers it.
        activityNonVideoView.visibility = View.INVISIBLE
        activityVideoView.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        activityVideoView.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        // A hide without a matching show is ignored.
        val view = customView ?: return
        activityVideoView.visibility = View.GONE
        activityVideoView.removeView(view)
        activityNonVideoView.visibility = View.VISIBLE
        customView = null
        // The page is told only after the views are restored and the state is cleared, so a new
        // show is accepted at once.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
