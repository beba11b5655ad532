/*
 * Id 0 forwards a move-down request from a bookmark MediaOptionsPopup and dismisses it, and any
 * other id only dismisses the owner as a BaseBottomSheet.
 */
package app.bookmark

import android.view.View
import app.base.BaseBottomSheet

class SheetClickListener(val owner: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val c = owner as MediaOptionsPopup
                c.listener?.onMoveDown()
                c.dismiss()
            }
            else -> {
                val c = owner as BaseBottomSheet
                val f = BaseBottomSheet.DEFAULT_STYLE
                c.dismiss()
            }
        }
    }
}
