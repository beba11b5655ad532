/*
 * Builds a focusable PopupWindow sized to its content, whose layout holds a vertical RecyclerView
 * backed by PopupMenuAdapter. A row click goes from the adapter's itemListener to the public
 * listener, and then the window dismisses itself. Callers show the window through popupWindow.
 */
package app.popupmenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.PopupMenuBinding2

class MorePopupMenu(context: Context) {

	var listener: MenuListener? = null

	val popupWindow: PopupWindow = PopupWindow()
	internal val adapter = PopupMenuAdapter()

	init {
		PopupMenuBinding2.inflate(LayoutInflater.from(context)).apply {
			popupWindow.contentView = root
			popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
			popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
			popupWindow.isFocusable = true
			popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
			rcvItem.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			rcvItem.adapter = adapter
			// Forwarding runs before dismiss, so the listener acts while the window is still
			// showing, and a null listener still closes the popup.
			adapter.itemListener = object : MenuListener {
				override fun onMenuItemSelected(menuEvent: MenuEvent) {
					listener?.onMenuItemSelected(menuEvent)
					popupWindow.dismiss()
				}
			}
		}
	}
}
