/*
 * Reloads the first page of bookmarks, replaces the view model's list contents with it and
 * publishes the list.
 */
package app.bookmark

import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import resource.Resource

class RefreshDataCoroutine(val viewModel: BookmarkViewModel) {

    suspend fun invokeSuspend() {
        viewModel.currentPage = 0
        val fresh: List<Bookmark> = viewModel.repository.loadBookmarks(viewModel.pageSize, 0)
        // currentPage becomes the number loaded, so 20 fresh items set it to 20 and a later
        // load-more starts from there.
        viewModel.currentPage = fresh.size

        val list = viewModel.bookmarks
        // Clearing and refilling keeps the same list object that the move and load-more coroutines
        // modify.
        list.clear()
        list.addAll(fresh)
        viewModel.bookmarksLiveData.postValue(Resource.success(list))
        viewModel.isLoading = true
    }
}
