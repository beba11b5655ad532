/*
 * Applies each new bookmark list to the fragment's adapter, using a DiffUtil diff so only the
 * changed rows are notified.
 */
package app.bookmark

import adapter.BookmarkDiffCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import resource.Resource

internal class MediaListObserver(private val owner: BookmarkFragment) : Observer<Resource<List<Bookmark>>> {

	override fun onChanged(medias: Resource<List<Bookmark>>) {
		// Null data becomes an empty list, which removes every row.
		val list = ArrayList(medias.data ?: listOf())
		val adapter = owner.adapter
		val callback = BookmarkDiffCallback(
			list,
			ArrayList(adapter.items.filterNotNull())
		)
		// The diff has to be calculated against the old items before they are cleared below.
		val result = DiffUtil.calculateDiff(callback)
		adapter.items.clear()
		adapter.items.addAll(list)
		result.dispatchUpdatesTo(adapter)
	}
}
