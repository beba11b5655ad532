/*
 * Lets DiffUtil compare two MediaItem lists: rows match by mediaId and count as unchanged when
 * compareTo returns 0. The constructor takes the new list first.
 */
package app.mediaList

import androidx.recyclerview.widget.DiffUtil
import app.media2.MediaItem

class MediaDiffCallback(
    val newList: List<MediaItem?>,
    val oldList: List<MediaItem?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull turns an out-of-range index into null; two nulls compare equal here, yet
        // areContentsTheSame reports null rows as changed.
        return newList.getOrNull(newItemPosition)?.mediaId == oldList.getOrNull(oldItemPosition)?.mediaId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        return oldItem != null && newItem != null && oldItem.compareTo(newItem) == 0
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
