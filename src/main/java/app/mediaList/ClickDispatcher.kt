/*
 * Handles a row click in one of two setups chosen by mode: with 1 the owner is a MediaInfo and the
 * item its MediaItemAdapter; with any other value the owner is a MediaAdapter and the item the
 * clicked MediaItem. A wrong pairing throws ClassCastException on click.
 */
package app.mediaList

import android.view.View
import app.media.MediaInfo
import app.media2.MediaItem
import app.ui.media.MediaItemAdapter
import app.ui2.SelectionMode

class ClickDispatcher(
    private val owner: Any,
    private val position: Int,
    private val item: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            1 -> {
                val data = (owner as MediaInfo)
                val adapter = (item as MediaItemAdapter)
                // Flips the flag, redraws this row, then reports every currently selected item of
                // that adapter.
                data.selected = data.selected.not()
                adapter.notifyItemChanged(position)
                adapter.onSelectionChanged?.invoke(
                    adapter.items.filterNotNull().filter { it.selected }
                )
            }
            else -> {
                val adapter = (owner as MediaAdapter)
                val data = (item as MediaItem)
                if (adapter.selectionMode == SelectionMode.MULTI) {
                    // Every row sharing the clicked mediaId is toggled, not only the bound
                    // position.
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
    }
}
