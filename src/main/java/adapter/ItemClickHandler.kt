/*
 * Handles row taps for two adapters, with the constructor used fixing the kind: bookmarks are kind
 * 0, tab navigation entries kind 1. In MULTI mode a bookmark tap toggles that bookmark's
 * selection, redraws only the changed rows and reports the full selected list. In any other mode
 * the tap goes to singleClickListener, and tab entries always go to onItemSelected.
 */
package adapter

import android.view.View
import app.bookmark.Bookmark
import app.adapter.BaseAdapter
import download2.LinkEntry
import app.tabs.TabNavigationAdapter
import app.ui2.SelectionMode

class ItemClickHandler<out H : BaseAdapter<*>, out D> : View.OnClickListener {

    private val host: H
    private val position: Int
    private val data: D
    private val kind: Int

    constructor(position: Int, data: Bookmark, host: BookmarkAdapter) {
        this.position = position
        this.data = data as D
        this.host = host as H
        kind = 0
    }

    constructor(host: TabNavigationAdapter, position: Int, data: LinkEntry) {
        this.host = host as H
        this.data = data as D
        this.position = position
        kind = 1
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val host = host as BookmarkAdapter
                val data = data as Bookmark

                if (host.selectionMode == SelectionMode.MULTI) {
                    host.items.forEachIndexed { index, item ->
                        if (item != null) {
                            // Matching uses bookmarkId, not the position captured at bind time,
                            // and every item sharing that id toggles.
                            val isSelected = item.bookmarkId == data.bookmarkId
                            if (isSelected) {
                                item.isSelected.let {
                                    item.isSelected = !it
                                }
                                host.notifyItemChanged(index, Unit)
                            }
                        }
                    }

                    // Reports all selected items after the toggle; for example, with two already
                    // selected, tapping a third reports three.
                    host.selectionChangedListener?.invoke(host.items.filterNotNull().filter { it.isSelected })
                } else {
                    host.singleClickListener?.invoke(position, data)
                }
            }

            else -> {
                val host = host as TabNavigationAdapter
                val data = data as LinkEntry
                host.onItemSelected?.invoke(position, data)
            }
        }
    }
}
