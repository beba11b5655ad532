/*
 * Moves one bookmark a place lower in the view model's list and publishes the list.
 */
package app.bookmark

import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import resource.Resource
import java.util.Collections

class MoveDownPositionCoroutine(val viewModel: BookmarkViewModel, val item: Bookmark) {

    suspend fun invokeSuspend() {
        val list = viewModel.bookmarks
        val index = list.indexOf(item)
        // A missing item (index -1) or the last item skips the swap, yet the list is still posted.
        if (index >= 0 && index < list.lastIndex) {
            val below = index + 1
            val bookmark = list[below]
            val time = bookmark.timestamp
            // The two bookmarks trade timestamps as well as places: the item at index 2 takes the
            // timestamp its neighbour at index 3 had.
            bookmark.timestamp = item.timestamp
            item.timestamp = time
            Collections.swap(list, below, index)
        }
        viewModel.bookmarksLiveData.postValue(Resource.success(list))
    }
}
