/*
 * Runs one of eight click actions, picked by kind, on a target that each branch casts to its type.
 * Kinds 0–6 cover: rotating the player, back navigation for bookmarks, opening the tutorial from
 * the browser tab, moving a tutorial page back, opening a sort dialog, renaming from a media
 * popup, and cancelling a sort. Any other kind calls onDismiss of the PIN dialog. A target of the
 * wrong type throws on click.
 */
package app.ui.click

import android.content.pm.ActivityInfo
import android.view.View
import app.bookmark.BookmarkFragment
import app.browser.FragmentTabWebView
import app.library.jobs.LibraryFragment
import app.media2.MediaPopup
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
import app.dialog.SortDialog
import app.ui2.SelectionMode

/** Shared click listener; [kind] selects which action runs on [target]. */
class NavigationClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> with(target as DetailVideoPlayerActivity) {
        // Flips between portrait and landscape based on the current isLandscape result.
        requestedOrientation = if (isLandscape()) {
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
          ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
      }

      1 -> with(target as BookmarkFragment) {
        // Back first leaves multi-select. Only in any other mode does it finish the host activity.
        if (adapter.selectionMode == SelectionMode.MULTI) {
          adapter.changeSelectionMode(SelectionMode.SINGLE)
        } else activity?.finish()
      }

      2 -> with(target as FragmentTabWebView) {
        val context = context
        val intent = TutorialActivity.newIntent(context, false, false)
        startActivity(intent)
      }

      3 -> with(target as TutorialActivity) {
        val b = binding
        val nextPageIndex = b.pager.currentItem - 1
        // On the first page the candidate is -1, so the pager stays where it is.
        if (nextPageIndex >= 0) {
          b.pager.currentItem = nextPageIndex
        }
      }

      4 -> with(target as LibraryFragment) {
        // refreshData is passed to open as a lambda; when it runs is up to SortDialog.
        SortDialog(requireContext()).open { viewModel.refreshData() }
      }

      5 -> with(target as MediaPopup) {
        listener?.onRename()
        // The listener is called before the popup is dismissed.
        dismiss()
      }

      6 -> with(target as SortDialog){
        // The dialog closes before onCancel runs. No sort setting is saved on this path.
        dismiss()
        onCancel?.invoke()
      }

      else -> (target as DialogConfirmPIN).onDismiss?.invoke()
    }
  }
}
