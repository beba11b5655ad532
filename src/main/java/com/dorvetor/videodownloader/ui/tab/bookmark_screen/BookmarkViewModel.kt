/*
 * Backs the bookmark screen: its actions start IO coroutine objects that are handed this view
 * model, through which they can reach the repository, the bookmark list, the paging fields and
 * bookmarksLiveData.
 */
package com.dorvetor.videodownloader.ui.tab.bookmark_screen

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.bookmark.Bookmark
import app.bookmark.BookmarkRepository
import app.bookmark.DeleteBookmarksContinuation
import app.bookmark.LoadMoreDataCoroutine
import app.bookmark.MoveDownPositionCoroutine
import app.bookmark.MoveUpPositionCoroutine
import app.bookmark.RefreshDataCoroutine
import app.concurrent.launchIO
import app.ui2.BookmarkLiveData
import resource.Resource

class BookmarkViewModel(val repository: BookmarkRepository) : BaseViewModel() {

  /**
   * The [BookmarkLiveData] of bookmark list.
   */
  val bookmarksLiveData: BookmarkLiveData<Resource<List<Bookmark>>> = BookmarkLiveData()

  val bookmarks = arrayListOf<Bookmark>()
  var currentPage = 0
  val pageSize = 1000
  /**
   * Read as "ready for another page": loadMoreBookmarkData runs only while it is true and clears
   * it first, so repeated calls start one load until it is set true again.
   */
  var isLoading = false

  fun refreshBookmarkData() {
    // Clearing the flag first stops load-more calls from launching alongside the refresh until it
    // is set true again.
    isLoading = false
    launchIO { RefreshDataCoroutine(this@BookmarkViewModel).invokeSuspend() }
  }

  /**
   * Starts the next page only when the last load has finished and set isLoading again.
   */
  fun loadMoreBookmarkData() {
    if (isLoading) {
      isLoading = false
      launchIO { LoadMoreDataCoroutine(this@BookmarkViewModel).invokeSuspend() }
    }
  }

  fun deleteBookmarks(items: ArrayList<Bookmark>) {
    launchIO { DeleteBookmarksContinuation(items, this@BookmarkViewModel).invokeSuspend() }
  }

  fun moveUpPosition(bookmark: Bookmark) {
    launchIO { MoveUpPositionCoroutine(this@BookmarkViewModel, bookmark).invokeSuspend() }
  }

  fun moveDownPosition(bookmark: Bookmark) {
    launchIO { MoveDownPositionCoroutine(this@BookmarkViewModel, bookmark).invokeSuspend() }
  }
}
