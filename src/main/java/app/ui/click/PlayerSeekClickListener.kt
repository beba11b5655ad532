/*
 * Runs one of six click actions, picked by kind, on a target that each branch casts to its type.
 * Kinds 0–4 skip the player back, clear or reload the browser address, open a clear-cookies
 * prompt, show a media path, or cancel a MessageDialog. Any other kind calls onForgotPIN. A target
 * of the wrong type throws on click.
 */
package app.ui.click

import android.view.View
import app.browser.FragmentTabWebView
import app.media2.MediaPopup
import app.searchengine.SettingFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
import app.dialog.MessageDialog

/** Shared click listener; [kind] selects which action runs on [target]. */
class PlayerSeekClickListener(
  val target: Any, val kind: Int
) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> with(target as DetailVideoPlayerActivity) {
        val controller = player
        controller.player?.let {
          // Skip back 10 seconds, clamped to the start
          val target = it.currentPosition - 10_000
          // At 4,000 ms the target is -6,000, which is below zero, so the seek goes to 0.
          if (target < 0) {
            it.seekTo(0L)
          } else {
            it.seekTo(target)
          }
          // Progress is pushed by hand only while the player is not playing, using the position
          // after the seek and the duration.
          if (controller.player?.isPlaying() != true) {
            controller.onProgressUpdated?.invoke(it.currentPosition, it.duration)
          }
        }
      }

      1 -> with(target as FragmentTabWebView) {
        val b = binding
        // When the address field has focus, the tap clears its text. Otherwise the page reloads
        // and isReady is set to true.
        if (b.edtAddress.isFocused) {
          b.edtAddress.setText("")
        } else {
          reloadPage()
          isReady = true
        }
      }

      2 -> with(target as SettingFragment) {
        // ClearCookiesAction holds this fragment and is given to the dialog; what it runs is
        // decided in SettingFragment.
        MessageDialog(requireContext()).show(
          SettingFragment.ClearCookiesAction(this),
          title = getString(R.string.clear_cookies),
          msg = getString(
            R.string.body_dialog_clear_cookies
          ),
          no = getString(R.string.common_no),
          yes = getString(R.string.common_yes)
        )
      }

      3 -> with(target as MediaPopup) {
        // The listener is called before the popup is dismissed.
        listener?.onShowPath()
        dismiss()
      }

      4 -> with(target as MessageDialog) {
        // autoDismiss decides only whether the dialog closes. onCancel runs either way, after any
        // dismiss.
        if (autoDismiss) {
          dismiss()
        }
        onCancel?.invoke()
      }

      else -> (target as DialogConfirmPIN).onForgotPIN?.invoke()
    }
  }
}
