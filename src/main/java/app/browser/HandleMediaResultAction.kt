/*
 * Handles the result of a media check for a web tab. When media was found, it stores an action on
 * the fragment as pendingMediaAction and runs it to open the download sheet; otherwise it shows a
 * short toast.
 */
package app.browser

import app.media.MediaWrapInfo
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import com.dorvetor.videodownloader.R

class HandleMediaResultAction(private val fragment: FragmentTabWebView) : (MediaWrapInfo) -> Unit {

  override fun invoke(mediaWrap: MediaWrapInfo) {
    if (mediaWrap.hasMedia()) {
      val action = OpenSheetAfterCheckAction(fragment, mediaWrap)
      fragment.pendingMediaAction = action
      action.invoke()
    } else {
      ToastUtils.show(fragment.requireContext(), R.string.cant_process_url, ToastDuration.SHORT)
    }
  }
}
