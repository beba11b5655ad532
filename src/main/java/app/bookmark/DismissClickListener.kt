/*
 * Dispatches a popup option click by id: id 0 calls copy-link on a bookmark MediaOptionsPopup, any
 * other id calls rename on the popup-package MediaOptionsPopup, and both then dismiss that popup.
 */
package app.bookmark

import android.view.View
import android.widget.PopupWindow

class DismissClickListener(val owner: PopupWindow, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val c = owner as MediaOptionsPopup
                c.listener?.onCopyLink()
                c.dismiss()
            }
            else -> {
                val c = owner as app.popup.MediaOptionsPopup
                val res = app.popup.MediaOptionsPopup.DEFAULT_MODE
                c.listener?.onRename()
                c.dismiss()
            }
        }
    }
}
