/*
 * Runs one of six click actions, picked by kind, on an untyped target that each branch casts to
 * the type it needs. A target that does not match its kind throws ClassCastException when clicked.
 * Kinds 0–4 close the player activity, switch bookmarks to multi-select, move the tutorial
 * forward, forward a click to the library delete icon, or save a sort choice. Any other kind calls
 * onConfirm.
 */
package app.ui.click

import android.view.View
import app.bookmark.BookmarkFragment
import app.library.jobs.LibraryFragment
import app.dialog.ConfirmDialog
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import app.dialog.SortDialog
import app.prefs.PreferenceStore
import app.ui2.SelectionMode

/** Shared click listener; [kind] selects which action runs on [target]. */
class ConfirmActionClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> (target as DetailVideoPlayerActivity).finish()

      1 -> (target as BookmarkFragment).adapter.changeSelectionMode(SelectionMode.MULTI)

      2 -> with(target as TutorialActivity) {
        val b = binding
        val nextPageIndex = b.pager.currentItem + 1
        // Moves forward while a next page exists. With 3 items at index 2, the candidate is 3,
        // which is greater than 2, so the activity finishes instead.
        if (nextPageIndex <= adapter.items.size - 1) {
          b.pager.currentItem = nextPageIndex
        } else {
          finish()
          // The tutorial flag is saved only when the launching intent carried this extra as true.
          val isFirst = intent.getBooleanExtra(
            "EXTRA_IS_HOWTODOWNLOAD",
            false
          )
          if (isFirst) {
            PreferenceStore.getInstance().put(true, "key_first_tutorial")
          }
        }
      }

      3 -> with(target as LibraryFragment) {
        mViewBinding.ivDelete.performClick()
      }

      4 -> with(target as SortDialog){
        // The dialog closes first, then the same sortConfig value is saved and passed to
        // onSortChanged.
        dismiss()
        val sort = sortConfig
        PreferenceStore.getInstance().put(sort, "key_sort_config")
        onSortChanged?.invoke(sort)
      }

      else -> (target as ConfirmDialog).onConfirm?.invoke()
    }
  }
}
