/*
 * Handles clicks by id: id 0 asks a bookmark MediaOptionsPopup's listener to open a new tab and
 * dismisses it, any other id opens the history options menu anchored on the clicked view of a
 * WebHistoryFragment.
 */
package app.bookmark

import android.view.View
import android.widget.PopupMenu
import com.dorvetor.videodownloader.R

class MenuClickListener(val owner: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val c = owner as MediaOptionsPopup
                c.listener?.onOpenNewTab()
                c.dismiss()
            }
            else -> {
                val c = owner as app.popup.WebHistoryFragment
                val e = app.popup.WebHistoryFragment.DEFAULT_POSITION
                val popup = PopupMenu(c.context, v)
                popup.inflate(R.menu.menu_option_history)
                // Menu item selections are handed to MenuItemClickHandler, which receives the
                // fragment.
                popup.setOnMenuItemClickListener(app.popup.MenuItemClickHandler(c))
                popup.show()
            }
        }
    }
}
