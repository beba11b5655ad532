/*
 * Handles a second set of clicks keyed by clickType, casting target to the type each branch needs.
 * The branches close the image screen's activity, share or copy from a popup before dismissing it,
 * or toggle select-all in a list. Any other type calls the rating dialog's dismiss callback.
 */
package ui.dialog.clicks

import android.view.View
import app.popup.MediaOptionsPopup as PopupPlayOptionsBinding
import app.bookmark.MediaOptionsPopup
import app.belrito.pin.BelriToFragment
import com.dorvetor.videodownloader.ui.detailmedia.image.ImageDetailFragment
import com.dorvetor.videodownloader.widget.RateDialogView2

class SelectionClickListener(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                with(target as ImageDetailFragment) {
                    ImageDetailFragment.Companion.run {
                        // activity is null once the fragment is detached, and the finish is then
                        // skipped.
                        activity?.finish()
                    }
                }
            }
            1 -> {
                with(target as MediaOptionsPopup) {
                    MediaOptionsPopup.run {
                        listener?.onShare()
                        dismiss()
                    }
                }
            }
            2 -> {
                with(target as PopupPlayOptionsBinding) {
                    PopupPlayOptionsBinding.run {
                        listener?.onCopy()
                        dismiss()
                    }
                }
            }
            3 -> {
                with(target as BelriToFragment) {
                    BelriToFragment.run {
                        // Null items are never counted, so a list holding any null item always
                        // takes the select branch.
                        val numberSelected = adapter.items.mapNotNull {
                            if (it?.isMultiSelected == true) it else null
                        }.size
                        // If every item is selected, the click clears all selections. Otherwise,
                        // for example with 2 of 3 selected, only the one unselected item is set.
                        if (numberSelected == adapter.items.size) {
                            adapter.run {
                                items.forEachIndexed { index, media ->
                                    if (media?.isMultiSelected == true) {
                                        media.isMultiSelected = false
                                        // Only changed rows are notified, each with a Unit
                                        // payload, and the selection listener is told once after
                                        // the loop.
                                        notifyItemChanged(index, Unit)
                                    }
                                }
                                notifySelectionChanged()
                            }
                        } else {
                            adapter.run {
                                items.forEachIndexed { index, media ->
                                    if (media?.isMultiSelected == false) {
                                        media.isMultiSelected = true
                                        notifyItemChanged(index, Unit)
                                    }
                                }
                                notifySelectionChanged()
                            }
                        }
                    }
                }
            }
            else -> {
                with(target as RateDialogView2) {
                    RateDialogView2.run {
                        onDismiss?.invoke()
                    }
                }
            }
        }
    }
}
