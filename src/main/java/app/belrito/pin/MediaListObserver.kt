package app.belrito.pin

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.concurrent.setVisible
import app.media2.MediaItem
import app.mediaList.MediaDiffCallback
import resource.Resource

/**
 * Puts the private items into the adapter; the empty text shows while no file is listed.
 */
class MediaListObserver(private val fragment: BelriToFragment) : Observer<Resource<List<MediaItem>>> {
    override fun onChanged(resource: Resource<List<MediaItem>>) {
        val adapter = fragment.adapter
        val items = adapter.items
        // Null data counts as an empty list.
        val newItems = (resource.data ?: emptyList()).toMutableList()
        // The diff is taken against the old list before it is replaced.
        DiffUtil.calculateDiff(MediaDiffCallback(newItems, items))
            .apply {
                items.clear()
                items.addAll(newItems)
            }.dispatchUpdatesTo(adapter)
        // Ad rows alone are not content. On an empty list, all is true, so the empty text shows as
        // well.
        fragment.mViewBinding.lnEmpty.setVisible(newItems.all { it.adsItem })
    }
}
