/*
 * Routes a list click to one of two adapters, picked by which constructor built the listener: the
 * bookmark constructor sets kind 0 and the media constructor kind 1. Kind 0 passes view, position
 * and bookmark to the bookmark adapter's itemClickListener. Any other kind marks the clicked media
 * item as the only selected one, redraws the whole list, then reports position and item to
 * onItemClick.
 */
package adapter

import android.view.View
import app.bookmark.Bookmark
import app.media.MediaInfo
import app.adapter.BaseAdapter
import app.ui.media.VideoQualityAdapter as MediaSelectAdapter

class AdapterClickListener<out H : BaseAdapter<*>, out D : Any> : View.OnClickListener {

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

    constructor(host: MediaSelectAdapter, data: MediaInfo, position: Int) {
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
                host.itemClickListener?.invoke(view, position, data)
            }
            else -> {
                val host = host as MediaSelectAdapter
                val data = data as MediaInfo

                // Every non-null item gets a fresh flag: true when it equals the clicked item,
                // false otherwise, which clears any earlier pick.
                host.items.forEachIndexed { index, item ->
                    item?.selected = data == item
                }
                host.notifyDataSetChanged()
                host.onItemClick?.invoke(position, data)
            }
        }
    }
}
