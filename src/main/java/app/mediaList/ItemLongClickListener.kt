package app.mediaList

import android.view.View
import app.media2.MediaItem
import app.ui2.SelectionMode

class ItemLongClickListener(
    private val adapter: SelectableMediaAdapter,
    private val data: MediaItem,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Only enters multi mode from single. Always consumed.
        if (adapter.selectionMode != SelectionMode.SINGLE) return true
        // The listed item is marked by id: after a refresh the list holds new objects, and a row
        // that only moved keeps the item it was bound to.
        adapter.items.forEach { if (it?.mediaId == data.mediaId) it.isMultiSelected = true }
        adapter.changeSelectionMode(SelectionMode.MULTI)
        return true
    }
}
