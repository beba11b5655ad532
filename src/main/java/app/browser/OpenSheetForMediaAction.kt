/*
 * Shows the fragment's media download dialog for one media result, exposing both as public
 * properties.
 */
package app.browser

import app.media.MediaWrapInfo

class OpenSheetForMediaAction(
  val fragment: FragmentTabWebView,
  val mediaWrap: MediaWrapInfo
) :
  () -> Unit {
  override fun invoke() {
    fragment.downloadDialogManager.value.showMediaDialog(fragment.childFragmentManager, mediaWrap)
  }
}
