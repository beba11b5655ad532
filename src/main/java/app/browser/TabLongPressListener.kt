/*
 * Handles actions picked in one tab's long-press dialog. Saving an image opens the download
 * dialog. Both new-tab actions post an EventGoToWebsite on the default EventBus. Copy and share
 * work through the tab's context.
 */
package app.browser

import android.webkit.WebView
import app.browser.ui.LongPressDialog
import app.browser.ui.copyToClipboard
import app.browser.ui.shareText
import app.parse.ParseMediaDialog as DownloadDialog
import app.event.EventGoToWebsite
import app.media.CommonData
import app.media.MediaExtractor
import com.dorvetor.videodownloader.R
import download3.WebInfo
import org.greenrobot.eventbus.EventBus

class TabLongPressListener(
    private val tab: FragmentTabWebView,
    private val webView: WebView
) : LongPressDialog.LongPressListener {

    /**
     * When the web view has no URL, the tab's current download URL serves as both page URL and
     * title; the chosen media then goes to MediaWrapCallback.
     */
    override fun onSaveImage(imageUrl: String) {
        val callback = MediaWrapCallback(tab)
        DownloadDialog.newInstance(
            webInfo = WebInfo(
                webType = MediaExtractor.LoadVideoType.IMAGE_COMMON,
                info = CommonData(
                    url = imageUrl,
                    title = "Image",
                    pageUrl = webView.url ?: tab.mCurrentDownloadUrl
                ),
                title = webView.url ?: tab.mCurrentDownloadUrl
            ),
            listener = callback,
        ).show(tab.childFragmentManager, "Ada")
    }

    override fun onOpenNewTab(extra: String) {
        EventBus.getDefault().post(EventGoToWebsite(extra, null))
    }

    override fun onOpenNewTabInBackground(extra: String) {
        // Differs from onOpenNewTab only by the extra true argument.
        EventBus.getDefault().post(EventGoToWebsite(extra, null, true))
    }

    /**
     * Does nothing when the tab has no context; otherwise copies the link along with the localized
     * "copied" message.
     */
    override fun onCopyLink(extra: String) {
        tab.context?.let { ctx ->
            val string = ctx.getString(R.string.copied)
            ctx.copyToClipboard(extra, string)
        }
    }

    override fun onShare(extra: String) {
        // Skipped when the tab has no context.
        tab.context?.let { ctx -> ctx.shareText(extra) }
    }
}
