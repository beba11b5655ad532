/*
 * Runs one of six click actions, picked by kind, on a target that each branch casts. Kinds 0–4
 * toggle play or pause, save a long-pressed image, clear WebView databases, toggle select-all in
 * the private chooser, or unlock through a media popup. Any other kind confirms a ConfirmDialog2
 * and passes along its checkbox state. A target of the wrong type throws on click.
 */
package app.ui.click

import android.view.View
import app.browser.ui.LongPressDialog
import app.media2.MediaPopup
import app.searchengine.SettingFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import app.dialog.ConfirmDialog2

/** Shared click listener; [kind] selects which action runs on [target]. */
class MultiActionClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> with(target as DetailVideoPlayerActivity) {
        val controller = player
        // isPlay is null when there is no player, and that also leads to resumePlayback.
        val isPlay = controller.player?.isPlaying()
        if (isPlay == true) {
          controller.pausePlayback()
        } else {
          controller.resumePlayback()
        }
      }

      1 -> with(target as LongPressDialog) {
        // imageUrl is used when present; link is used when it is null.
        listener?.onSaveImage(imageUrl ?: link)
        dismiss()
      }

      2 -> with(target as SettingFragment) {
        // With no attached context, both deletes are skipped, but the toast call still runs.
        context?.deleteDatabase("webview.db")
        context?.deleteDatabase("webviewCache.db")
        showToast(getString(R.string.cache_cleared))
      }

      3 -> with(target as ChoosePrivateActivity) {
        val adapter = adapter
        val allItems = adapter.items
        // Null items count as unselected, so one null entry stops the all-selected case. For
        // example, 3 of 3 selected deselects all, while 2 of 3 selects the rest.
        val selectedSize = allItems.count { it?.isMultiSelected == true }
        if (selectedSize == allItems.size) {
          allItems.forEachIndexed { index, any ->
            if (any?.isMultiSelected == true) {
              // Only rows whose flag actually changes get a notifyItemChanged call with the Unit
              // payload.
              any.isMultiSelected = false
              adapter.notifyItemChanged(index, Unit)
            }
          }
          // The selection listener is told once, after the whole pass.
          adapter.notifySelectionListener()
        } else {
          allItems.forEachIndexed { index, any ->
            if (any?.isMultiSelected == false) {
              any.isMultiSelected = true
              adapter.notifyItemChanged(index, Unit)
            }
          }
          adapter.notifySelectionListener()
        }
      }

      4 -> with(target as MediaPopup) {
        listener?.onUnlock()
        dismiss()
      }

      else -> with(target as ConfirmDialog2) {
        if (autoDismiss) {
          dismiss()
        }
        // The checkbox state is read after any dismiss.
        onConfirm?.invoke(binding.checkBox.isChecked)
      }
    }
  }

}
