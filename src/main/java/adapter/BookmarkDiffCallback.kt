/*
 * Lets DiffUtil compare two bookmark lists; note the constructor takes the new list before the
 * old. Items match by bookmarkId, and contents match when compareTo returns zero.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import app.bookmark.Bookmark

class BookmarkDiffCallback(
    val newList: ArrayList<Bookmark>,
    val oldList: ArrayList<Bookmark>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        // A position outside either list makes the contents count as different.
        return ((oldItem != null && newItem != null) && oldItem.compareTo(newItem) == 0)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bookmarkId = newList.getOrNull(newItemPosition)?.bookmarkId
        val oldBookmarkId = oldList.getOrNull(oldItemPosition)?.bookmarkId
        // Two out-of-range positions give null on both sides and so count as the same item.
        return bookmarkId == oldBookmarkId
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
