/*
 * Routes a click to one of three owners, chosen by kind. With 0, the owner is a BookmarkFragment
 * and a delete confirmation dialog is configured for the selected bookmarks. With 1, the owner is
 * a MediaOptionsPopup, which triggers play and then closes. Any other value treats the owner as a
 * BelriToFragment and opens the private library menu anchored on the clicked view.
 */
package app.bookmark

import android.view.View
import android.widget.PopupMenu
import com.dorvetor.videodownloader.R
import app.popup.MediaOptionsPopup
import app.dialog.MessageDialog
import app.belrito.pin.BelriToFragment
import app.ui2.SelectionMode

internal class ClickHandler(private val owner: Any, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		val `this`: Any
		when( kind ) {
			0 -> {
				`this` = owner as BookmarkFragment
				val adapter = `this`.adapter
				val selectedItems = adapter.selectedItems
				// Outside multi-selection, or with nothing selected, the click does nothing.
				if (adapter.selectionMode == SelectionMode.MULTI) {
					if (selectedItems.isNotEmpty()) {
						val dialog = MessageDialog(
							`this`.requireContext()
						)
						dialog.configure(
							BookmarkFragment.DeleteBookmarksAction(`this`, selectedItems),
							contentMsg = `this`.resources.getString(R.string.do_you_want_to_delete_this_items),
							cancellMsg = `this`.resources.getString(R.string.common_cancel),
							okMsg = `this`.resources.getString(R.string.common_confirm)
						)
					}
				}
			}
			1 -> {
				`this` = owner as MediaOptionsPopup
				`this`.listener?.onPlay()
				`this`.dismiss()
			}
			else -> {
				`this` = owner as BelriToFragment
				// The new menu replaces whatever was stored in the fragment's optionsMenu field.
				`this`.optionsMenu = PopupMenu(`this`.context, view)
				`this`.optionsMenu?.inflate( R.menu.menu_private_library )
				`this`.optionsMenu?.show()
			}
		}
	}
}
