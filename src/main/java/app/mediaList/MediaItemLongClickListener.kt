package app.mediaList

import android.view.View
import app.media2.MediaItem
import app.ui2.SelectionMode

class MediaItemLongClickListener(
    private val adapter: MediaAdapter,
    private val data: MediaItem,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Only enters multi mode from single. Always consumed.
        if (adapter.selectionMode != SelectionMode.SINGLE) return true
        data.isMultiSelected = true
        adapter.changeSelectionMode(SelectionMode.MULTI)
        return true
    }
}
