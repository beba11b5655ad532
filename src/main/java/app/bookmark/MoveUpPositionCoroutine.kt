/*
 * Moves one bookmark a place higher in the view model's list and publishes the list.
 */
package app.bookmark

import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import resource.Resource
import java.util.Collections

class MoveUpPositionCoroutine(val viewModel: BookmarkViewModel, val item: Bookmark) {

    suspend fun invokeSuspend() {
        val list = viewModel.bookmarks
        val index = list.indexOf(item)
        // Index 0 (already first) and -1 (not found) skip the swap but still repost the list.
        if (index > 0) {
            val above = index - 1
            val bookmark = list[above]
            val time = bookmark.timestamp
            // Timestamps are exchanged along with positions, so the item at index 3 takes the
            // timestamp of the one at index 2.
            bookmark.timestamp = item.timestamp
            item.timestamp = time
            Collections.swap(list, above, index)
        }
        viewModel.bookmarksLiveData.postValue(Resource.success(list))
    }
}
