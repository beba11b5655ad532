/*
 * Starts multi-select from a long press: in SINGLE mode it selects the pressed item, switches to
 * MULTI and repaints all rows. It always returns true, so the press is consumed even in MULTI
 * mode, where nothing changes.
 */
package app.download.list

import android.view.View
import app.model.VideoItem
import app.ui2.SelectionMode
import app.util.addIfAbsent

class ItemLongClickListener(
    private val item: VideoItem,
    private val adapter: DownloadAdapter
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (adapter.selectionMode == SelectionMode.SINGLE) {
            adapter.selectedIds.addIfAbsent(item.id, SelectedIdPredicate(item))
            adapter.selectionMode = SelectionMode.MULTI
            if (adapter.selectionMode == SelectionMode.SINGLE) adapter.selectedIds.clear()
            adapter.notifyDataSetChanged()
        }
        return true
    }

}
