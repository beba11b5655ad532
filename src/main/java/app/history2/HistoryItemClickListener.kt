/*
 * Handles a tap on a history row. In MULTI mode it toggles the row's selection and reports the
 * selected items; otherwise it forwards the tap to onItemClick.
 */
package app.history2

import android.view.View
import app.model.LinkItem
import app.ui2.SelectionMode

class HistoryItemClickListener(
	private val adapter: SelectionState,
	private val data: LinkItem,
	private val position: Int
): View.OnClickListener {
	override fun onClick(v: View) {
		if (adapter.selectionMode == SelectionMode.MULTI) {
			adapter.items.forEachIndexed { index, item ->
				item ?: return@forEachIndexed
				// This matches by id, not by position, so every entry sharing the id toggles. The
				// Unit payload asks for a partial rebind of that row.
				if (data.id == item.id) {
					item.selected = !item.selected
					adapter.notifyItemChanged(index, Unit)
				}
			}
			adapter.selectionListener?.invoke(
				adapter.items.filterNotNull().filter { it.selected }
			)
		} else {
			adapter.onItemClick?.invoke(position, data)
		}
	}
}
