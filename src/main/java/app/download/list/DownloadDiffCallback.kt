/*
 * Tells DiffUtil how two download lists differ, matching rows by id and bytes done and comparing
 * contents with the item's compareTo.
 */
package app.download.list

import androidx.recyclerview.widget.DiffUtil
import app.model.VideoItem

/**
 * The new list is the first constructor argument and the old list the second.
 */
class DownloadDiffCallback(
    private val newList: ArrayList<VideoItem?>,
    private val oldList: ArrayList<VideoItem?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Because bytesDone is part of identity, a row whose byte count changed is treated as a
        // different item rather than updated in place.
        return newList.getOrNull(newItemPosition)?.id ==
                oldList.getOrNull(oldItemPosition)?.id &&
                newList.getOrNull(newItemPosition)?.bytesDone ==
                oldList.getOrNull(oldItemPosition)?.bytesDone
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        // A null on either side never counts as equal content.
        return oldItem != null && newItem != null && oldItem.compareTo(newItem) == 0
    }


    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
