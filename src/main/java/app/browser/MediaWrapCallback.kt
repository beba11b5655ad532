/*
 * Hands each media wrap to the tab's download dialog manager, which shows it through the tab's
 * child fragment manager.
 */
package app.browser

import app.media.MediaWrapInfo

class MediaWrapCallback(private val tab: FragmentTabWebView) : (MediaWrapInfo) -> Unit {

    override fun invoke(mediaWrap: MediaWrapInfo) {
        tab.downloadDialogManager.value.showMediaDialog(tab.childFragmentManager, mediaWrap)
    }
}
