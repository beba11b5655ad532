/*
 * Forwards a row click to the adapter's listener, then rebinds the desktop-site row so its
 * checkbox is re-read from AppSettings.
 */
package app.popupmenu

import android.view.View

internal class MenuItemClickListener(
	private val context: PopupMenuAdapter, private val menuEvent: MenuEvent, private val position: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		context.itemListener?.onMenuItemSelected(menuEvent)
		if (menuEvent.itemID == MenuEvent.MenuItem2.DESKTOP_SITE) {
			context.notifyItemChanged(position)
		}
	}
}
