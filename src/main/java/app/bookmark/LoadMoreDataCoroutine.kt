/*
 * Fetches the next page of bookmarks from the repository, merges it into the view model's shared
 * list and publishes that list.
 */
package app.bookmark

import app.concurrent.DownloadIdPredicate
import app.util.anyMatch
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import resource.Resource

class LoadMoreDataCoroutine(val viewModel: BookmarkViewModel) {

    suspend fun invokeSuspend() {
        val page = viewModel.currentPage
        val newBookmarks: List<Bookmark> = viewModel.repository.loadBookmarks(viewModel.pageSize, page)
        // currentPage advances by the number of items returned, not by one: starting at 0, a load
        // returning 20 bookmarks sets it to 20.
        viewModel.currentPage += newBookmarks.size

        val list = viewModel.bookmarks
        // Only append bookmarks that are not already in the list.
        for (bookmark in newBookmarks) {
            if (!list.anyMatch(DownloadIdPredicate(bookmark))) {
                list.add(bookmark)
            }
        }
        // The view model's own mutable list object is what gets posted to observers.
        viewModel.bookmarksLiveData.postValue(Resource.success(list))
        viewModel.isLoading = true
    }
}
