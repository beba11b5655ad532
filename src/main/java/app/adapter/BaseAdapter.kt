/*
 * Base RecyclerView adapter whose list may hold null entries as placeholder rows. getItemViewType
 * reports those rows as typeNull, and onBindViewHolder passes to BaseViewHolder.bind only non-null
 * items whose holder is not a placeholder.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<D> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<D?>()

    var onItemClick: ((Int, D) -> Unit)? = null
    var onItemLongClick: ((Int, D) -> Unit)? = null
    var onDataChanged: ((List<D>) -> Unit)? = null

    var onChildClick: ((View, Int, D) -> Unit)? = null

    val typeNull: Int = -101
    val typeData: Int = -100
    val typeHeader: Int = -98
    val typeFooter: Int = -97

    fun setData(newData: List<D>) {
        // a null item marks the trailing placeholder row; keep it after the new data
        val hadNull = items.contains(null)

        // Example: items [a, null] with newData [b, c] become [b, c, null]. A null anywhere in the
        // old list, not only at its end, yields exactly one appended null.
        items.clear()
        items.addAll(newData)

        if (hadNull) {
            items.add(null)
        }

        notifyDataSetChanged()
    }

    fun setItems(newData: List<D>) = setData(newData)

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder a subclass creates must extend BaseViewHolder, or this cast throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val h = holder as BaseViewHolder<D>
        if (h is PlaceholderViewHolder<*>) {
            return
        }
        // getOrNull binds nothing for a stale position instead of throwing.
        val item = items.getOrNull(position)
        if (item != null) {
            h.bind(position, item)
        }
    }

    final override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) typeNull else typeData
    }
}
