package com.dorvetor.videodownloader.ui.tab.bookmark_screen

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.bookmark.Bookmark
import app.bookmark.BookmarkRepository
import app.livedata.BookmarkLiveData
import resource.Resource

/**
 * Paging state lives here so it survives configuration changes; a page of 1000 usually loads the
 * whole list at once.
 */
class BookmarkViewModel(private val mRepository: BookmarkRepository) : BaseViewModel() {

  /**
   * The [BookmarkLiveData] of bookmark list.
   */
  val bookmarksLiveData: BookmarkLiveData<Resource<List<Bookmark>>> = BookmarkLiveData()

  val bookmarks = arrayListOf<Bookmark>()
  var currentPage = 0
  val pageSize = 1000
  /**
   * Guards against starting a second page load while one is in flight.
   */
  var isLoading = false
}
