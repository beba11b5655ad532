/*
 * Routes a click by its integer id: id 0 treats the owner as a bookmark MediaOptionsPopup and
 * opens a background tab, id 1 treats it as the popup-package MediaOptionsPopup and shares, and
 * any other id treats it as an EmailRecoveryPinView and runs its onBack callback.
 */
package app.bookmark

import android.view.View
import app.ui.EmailRecoveryPinView

class ConfirmClickListener(val owner: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // The cast must match the id or it throws ClassCastException; the popup is
                // dismissed even when no listener is set.
                val c = owner as MediaOptionsPopup
                c.listener?.onOpenBackgroundTab()
                c.dismiss()
            }
            1 -> {
                val c = owner as app.popup.MediaOptionsPopup
                val res = app.popup.MediaOptionsPopup.DEFAULT_MODE
                c.listener?.onShare()
                c.dismiss()
            }
            else -> {
                val c = owner as EmailRecoveryPinView
                val s = EmailRecoveryPinView.EXIT
                c.onBack?.invoke()
            }
        }
    }
}
