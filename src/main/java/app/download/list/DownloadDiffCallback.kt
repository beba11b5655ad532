package app.download.list

import androidx.recyclerview.widget.DiffUtil
import app.collections.ElementUtils
import app.model.VideoItem

/**
 * Constructor order is new list first, then old list.
 */
class DownloadDiffCallback(
    private val newList: ArrayList<VideoItem>,
    private val oldList: ArrayList<VideoItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * A row only counts as the same item while both id and bytesDone match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return ElementUtils.findElementInList(newItemPosition, newList)?.id ==
                ElementUtils.findElementInList(oldItemPosition, oldList)?.id &&
                ElementUtils.findElementInList(newItemPosition, newList)?.bytesDone ==
                ElementUtils.findElementInList(oldItemPosition, oldList)?.bytesDone
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = ElementUtils.findElementInList(oldItemPosition, oldList)
        val newItem = ElementUtils.findElementInList(newItemPosition, newList)
        // A missing item on either side means the contents differ.
        return oldItem != null && newItem != null && oldItem.compareTo(newItem) == 0
    }


    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The default returns null, so no partial payload is sent and changed rows are fully
        // rebound.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
