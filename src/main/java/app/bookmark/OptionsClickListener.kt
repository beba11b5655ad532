/*
 * Dispatches a click by id to one of four owner types: share on a bookmark MediaOptionsPopup,
 * delete on the popup-package MediaOptionsPopup, a delete tap in a BelriToFragment, or, for any
 * other id, the onDismiss callback of a PinRecoveryView.
 */
package app.bookmark

import android.view.View
import app.belrito.pin.BelriToFragment
import app.ui.PinRecoveryView

class OptionsClickListener(val owner: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val c = owner as MediaOptionsPopup
                c.listener?.onShare()
                c.dismiss()
            }
            1 -> {
                val c = owner as app.popup.MediaOptionsPopup
                val res = app.popup.MediaOptionsPopup.DEFAULT_MODE
                c.listener?.onDelete()
                c.dismiss()
            }
            2 -> {
                val c = owner as app.belrito.pin.BelriToFragment
                val n = BelriToFragment.ZERO
                // Clicks the fragment's delete view from inside runAction, so that view's own
                // click listener does the work.
                c.runAction { c.mViewBinding.ivDelete.performClick() }
            }
            else -> {
                val c = owner as PinRecoveryView
                val s = PinRecoveryView.DEFAULT_STATE
                c.onDismiss?.invoke()
            }
        }
    }
}
