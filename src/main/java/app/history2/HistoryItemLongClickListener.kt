/*
 * A long press in SINGLE mode marks the pressed item and switches the adapter to MULTI. It always
 * returns true and so consumes the press, even when the adapter is already in MULTI.
 */
package app.history2

import android.view.View
import app.model.LinkItem
import app.ui2.SelectionMode

class HistoryItemLongClickListener(
	private val adapter: SelectionState,
	private val data: LinkItem
): View.OnLongClickListener {

	override fun onLongClick(v: View): Boolean {
		if (adapter.selectionMode == SelectionMode.SINGLE) {
			data.selected = true
			adapter.applySelectionMode(SelectionMode.MULTI)
		}
		return true
	}
}
