/*
 * One click handler serves several screens. The integer given at construction picks a branch,
 * which casts the held object and runs that screen's action. The actions are replaying a
 * play-button click, toggling select-all in a list, finishing an activity, leaving multi-select,
 * dismissing a dialog, or clearing a text field. Nothing is kept between clicks; each click reads
 * the adapter's current state.
 */
package app.ui.click

import android.view.View
import app.bookmark.BookmarkFragment
import app.dialog.FeedbackDoneDialog
import app.library.jobs.LibraryFragment
import app.belrito.pin.BelriToFragment
import app.ui.ForgotPinView
import app.ui2.SelectionMode
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity

// Shared click listener; type selects which screen's action runs.
internal class TutorialCloseListener(private val context: Any, private val type: Int) :
	View.OnClickListener {

	/**
	 * The cast depends on type: 0 DetailVideoPlayerActivity, 1 BookmarkFragment, 2
	 * TutorialActivity, 3 LibraryFragment, 4 BelriToFragment, 5 FeedbackDoneDialog, any
	 * other ForgotPinView. A mismatched pair throws ClassCastException on click.
	 */
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				(context as DetailVideoPlayerActivity).binding.imagePlay.performClick()
			}
			1 -> {
				val fragment = (context as BookmarkFragment)
				val adapter = fragment.adapter
				with(adapter) {
					// If every item is selected, with nulls counting as unselected, all of them
					// are cleared; otherwise only the unselected non-null items are set. For
					// example, with 3 of 4 selected the fourth gets selected. An empty list takes
					// the clearing branch and changes nothing.
					if (items.all { it?.isSelected == true }) {
						items.forEachIndexed { index, item ->
							if (item != null && item.isSelected) {
								item.isSelected = false
								// The Unit payload asks the adapter for a partial rebind instead
								// of a full one.
								adapter.notifyItemChanged(index, Unit)
							}
						}
						// After clearing, the listener always receives an empty list.
						adapter.selectionChangedListener?.invoke(items.filter { it?.isSelected == true }.filterNotNull())
					} else {
						items.forEachIndexed { index, item ->
							if (item != null && !item.isSelected) {
								item.isSelected = true
								adapter.notifyItemChanged(index, Unit)
							}
						}
						adapter.selectionChangedListener?.invoke(items.filter { it?.isSelected == true }.filterNotNull())
					}
				}
			}
			2 -> {
				val activity = (context as TutorialActivity)
				activity.finish()
			}
			3 -> {
				val fragment = (context as LibraryFragment)
				val adapter = fragment.adapter
				with(adapter) {
					// Same toggle, applied to isMultiSelected.
					if (items.all { it?.isMultiSelected == true }) {
						items.forEachIndexed { index, item ->
							if (item != null && item.isMultiSelected) {
								item.isMultiSelected = false
								adapter.notifyItemChanged(index, Unit)
							}
						}
					} else {
						items.forEachIndexed { index, item ->
							if (item != null && !item.isMultiSelected) {
								item.isMultiSelected = true
								adapter.notifyItemChanged(index, Unit)
							}
						}
					}
					// Runs once after either branch, not once per item.
					adapter.notifySelectionChanged()
				}
			}
			4 -> {
				val fragment = (context as BelriToFragment)
				// The first click leaves multi-select mode. Only a click made while not in MULTI
				// mode finishes the hosting activity, and only if the fragment is attached.
				if (fragment.adapter.selectionMode == SelectionMode.MULTI) {
					fragment.adapter.selectionMode = SelectionMode.SINGLE
				} else {
					fragment.activity?.finish()
				}
			}
			5 -> {
				val dialog = (context as FeedbackDoneDialog)
				dialog.dismiss()
			}
			else -> {
				with(context as ForgotPinView) {
					binding.editText.setText("")
				}
			}
		}
	}
}
