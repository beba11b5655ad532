/*
 * Row click for SelectableMediaAdapter: in multi-selection it toggles every row whose mediaId
 * matches the bound item, redraws them and reports the new selection; in any other mode it passes
 * the bind-time position and item to onItemClick.
 */
package app.mediaList

import android.view.View
import app.media2.MediaItem
import app.ui2.SelectionMode

class ItemClickListener(
    private val adapter: SelectableMediaAdapter,
    private val data: MediaItem,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selectionMode == SelectionMode.MULTI) {
            adapter.items.forEachIndexed { index, info ->
                if (data.mediaId == info?.mediaId) {
                    info?.isMultiSelected = info?.isMultiSelected?.not() ?: false
                    adapter.notifyItemChanged(index, Unit)
                }
            }
            adapter.notifySelectionChanged()
        } else {
            adapter.onItemClick?.invoke(position, data)
        }
    }
}
