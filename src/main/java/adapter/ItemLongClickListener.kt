/*
 * Forwards a long press on a bookmark row to the adapter's itemClickListener, like the more icon
 * does.
 */
package adapter

import android.view.View
import app.bookmark.Bookmark

class ItemLongClickListener(
    private val position: Int,
    private val item: Bookmark,
    private val adapter: BookmarkAdapter
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.itemClickListener?.invoke(view, position, item)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
