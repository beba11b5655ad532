/*
 * Forwards a tap on the row's more icon to onChildClick, passing that icon view, the position
 * captured at bind time and the item.
 */
package app.history2

import android.view.View
import app.model.LinkItem
import app.ui.binding.ThreeIconRowBinding

class HistoryMoreClickListener(
	private val adapter: SelectionState,
	private val binding: ThreeIconRowBinding,
	private val position: Int,
	private val data: LinkItem
): View.OnClickListener {

	override fun onClick(v: View) {
		adapter.onChildClick?.invoke(binding.ivMore, position, data)
	}

}
