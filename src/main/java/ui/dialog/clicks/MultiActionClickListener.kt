/*
 * Routes a view click to one of six actions chosen by clickType, casting target to the type that
 * action needs, so a target of another type throws ClassCastException. Types 1 and 2 call a popup
 * listener and then dismiss the popup. The other types open a menu, forward a click, report a
 * rating or clear a PIN.
 */
package ui.dialog.clicks

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.GravityCompat
import app.popup.MediaOptionsPopup as PopupPlayOptionsBinding
import app.bookmark.MediaOptionsPopup
import app.belrito.pin.BelriToFragment
import app.ui.EmailRecoveryPinView
import app.ui.callback.ImageMenuClickListener
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.image.ImageDetailFragment
import com.dorvetor.videodownloader.widget.RatingPrefs
import com.dorvetor.videodownloader.widget.RateDialogView2

class MultiActionClickListener(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                with(target as ImageDetailFragment) {
                    ImageDetailFragment.Companion.run {
                        // The clicked view anchors the menu, so a null view throws here. Menu item
                        // clicks go to an ImageMenuClickListener built with the fragment.
                        PopupMenu(requireContext(), v!!, GravityCompat.START).also {
                            it.inflate(R.menu.menu_option_in_play_media)
                            it.setOnMenuItemClickListener(ImageMenuClickListener(this@with))
                            it.show()
                        }
                    }
                }
            }
            1 -> {
                with(target as MediaOptionsPopup) {
                    MediaOptionsPopup.run {
                        listener?.onDelete()
                        dismiss()
                    }
                }
            }
            2 -> {
                with(target as PopupPlayOptionsBinding) {
                    PopupPlayOptionsBinding.run {
                        listener?.onPlay()
                        dismiss()
                    }
                }
            }
            3 -> {
                with(target as BelriToFragment) {
                    BelriToFragment.run {
                        // Forwards the click to the fragment's unlock-all view so that view's own
                        // click handler runs.
                        mViewBinding.ivUnlockAll.performClick()
                    }
                }
            }
            4 -> {
                with(target as RateDialogView2) {
                    RateDialogView2.run {
                        //Store rated prefs
                        RatingPrefs.instance.setRated(true)

                        //Handle the result
                        if (rating == 5) {
                            // A rating of exactly 5 goes to the store callback, and any other
                            // rating, such as 4, goes to feedback. Both cases are marked as rated
                            // first.
                            onClickRateOnPlayStore?.invoke()
                        } else {
                            onFeedback?.invoke()
                        }
                    }
                }
            }
            else -> {
                with(target as EmailRecoveryPinView) {
                    EmailRecoveryPinView.run {
                        // Any clickType outside 0 to 4 lands here and clears the entered PIN.
                        setPIN("")
                    }
                }
            }
        }
    }
}
