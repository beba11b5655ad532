/*
 * Tells DiffUtil how two link lists differ. Items match by id, and a matched item counts as
 * unchanged only when both id and addedAt agree, so changes to other fields cause no rebind.
 */
package app.history2

import androidx.recyclerview.widget.DiffUtil
import app.model.LinkItem

class HistoryDiffCallback(
	private val newList: ArrayList<LinkItem?>,
	private val oldList: ArrayList<LinkItem?>
) : DiffUtil.Callback() {

	override fun getOldListSize(): Int {
		return oldList.size
	}

	override fun getNewListSize(): Int {
		return newList.size
	}

	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		// An out-of-range index or a null entry gives null on that side, so two such slots compare
		// as the same item.
		return oldList.getOrNull(oldItemPosition)?.id == newList.getOrNull(newItemPosition)?.id
	}

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

		val oldItem = oldList.getOrNull(oldItemPosition) ?: return false
		val newItem = newList.getOrNull(newItemPosition) ?: return false

		return (newItem.id == oldItem.id) && (newItem.addedAt == oldItem.addedAt)
	}

	override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
		return super.getChangePayload(oldItemPosition, newItemPosition)
	}
}
