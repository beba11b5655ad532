/*
 * Runs one of six click actions, picked by kind, on a target that each branch casts to its
 * expected type. Kinds 0–4 skip the player forward, open a clear-history prompt, close the private
 * chooser, delete through a media popup, or confirm a MessageDialog. Any other kind calls
 * onForgotPIN. A target of the wrong type throws on click.
 */
package app.ui.click

import android.view.View
import app.media2.MediaPopup
import app.searchengine.SettingFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
import app.dialog.MessageDialog

/** Shared click listener; [kind] selects which action runs on [target]. */
class DialogActionClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> with(target as DetailVideoPlayerActivity) {
        val controller = player
        // Nothing happens when the controller holds no player.
        controller.player?.let {
          // Skip forward 10 seconds, clamped to the duration
          val target = it.currentPosition + 10_000
          val duration = it.duration
          // At 55,000 ms in a 60,000 ms clip, the target is 65,000, which is past the duration, so
          // the seek goes to 60,000.
          if (target > duration) {
                it.seekTo(duration)
          } else {
            it.seekTo(target)
          }
          // Progress is reported by hand only while the player is not playing, using the position
          // after the seek.
          if (controller.player?.isPlaying() != true) {
            controller.onProgressUpdated?.invoke(it.currentPosition, duration)
          }
        }
      }

      1 -> with(target as SettingFragment) {
        // ClearHistoryAction holds this fragment and is given to the dialog; what it runs is
        // decided in SettingFragment.
        MessageDialog(requireContext()).show(
          SettingFragment.ClearHistoryAction(this),
          title = getString(R.string.clear_history),
          msg = getString(
            R.string.body_dialog_clear_history
          ),
          no = getString(R.string.common_no),
          yes = getString(R.string.common_yes)
        )
      }

      2 -> (target as ChoosePrivateActivity).finish()

      3 -> with(target as MediaPopup) {
        // The listener is called before the popup is dismissed.
        listener?.onDelete()
        dismiss()
      }

      4 -> with(target as MessageDialog) {
        // autoDismiss decides only whether the dialog closes. positiveAction runs either way,
        // after any dismiss.
        if (autoDismiss) {
          dismiss()
        }
        positiveAction?.invoke()
      }

      else -> (target as DialogConfirmPIN).onForgotPIN?.invoke()
    }
  }
}
