package app.bookmark

import app.database2.BookmarkEntity
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import resource.Resource

/**
 * Deletes the given bookmarks from the bookmark table and from the loaded list, then posts the list.
 */
class DeleteBookmarksContinuation(val items: ArrayList<Bookmark>, val viewModel: BookmarkViewModel) {

    suspend fun invokeSuspend() {
        val dao = viewModel.repository.appDatabase.getDao()
        for (bookmark in items) {
            // Room deletes by primary key, so only the id has to match the stored row.
            dao.deleteBookmark(BookmarkEntity(bookmark.bookmarkId, bookmark.link, bookmark.title, bookmark.hasThumbnail, bookmark.typeCode, bookmark.timestamp))
        }
        val list = viewModel.bookmarks
        // Loaded rows are matched by bookmarkId only, so a loaded copy with another title or link
        // is still removed.
        list.removeAll { loaded -> items.any { it.bookmarkId == loaded.bookmarkId } }
        // The offset of the next page moves back by the rows that are gone.
        viewModel.currentPage = list.size
        // The posted list is the same object that was just edited.
        viewModel.bookmarksLiveData.postValue(Resource.success(list))
    }
}
