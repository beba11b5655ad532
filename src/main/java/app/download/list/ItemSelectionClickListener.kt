/*
 * Handles a plain row tap: in MULTI mode it adds or removes the item's id in selectedIds and
 * repaints all rows; otherwise it passes the bound position and item to the adapter's onItemClick
 * callback, if one is set.
 */
package app.download.list

import android.view.View
import app.model.VideoItem
import app.ui2.SelectionMode

class ItemSelectionClickListener(
    private val adapter: DownloadAdapter,
    private val item: VideoItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.selectionMode == SelectionMode.MULTI) {
            if (!adapter.selectedIds.contains(item.id)) {
                adapter.selectedIds.add(item.id)
            } else {
                adapter.selectedIds.remove(item.id)
            }
            adapter.notifyDataSetChanged()
        } else {
            adapter.onItemClick?.invoke(position, item)
        }
    }
}
