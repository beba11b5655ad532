/*
 * A callable with no arguments that shows the fragment's media download dialog for one media
 * result.
 */
package app.browser

import app.media.MediaWrapInfo

class OpenSheetAfterCheckAction(
  private val fragment: FragmentTabWebView,
  private val mediaWrap: MediaWrapInfo
) : () -> Unit {

  override fun invoke() {
    fragment.downloadDialogManager.value.showMediaDialog(fragment.childFragmentManager, mediaWrap)
  }
}
