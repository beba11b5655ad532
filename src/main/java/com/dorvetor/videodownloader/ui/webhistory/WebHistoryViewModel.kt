/*
 * Keeps state for paged web history: the shown items, the current page, a page size of 20, a
 * loading flag and Resource-wrapped live data.
 */
package com.dorvetor.videodownloader.ui.webhistory

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.ui2.BookmarkLiveData
import app.model.LinkItem
import app.popup.HistoryRepository
import resource.Resource

class WebHistoryViewModel(val repository: HistoryRepository) : BaseViewModel() {

  val historyLiveData: BookmarkLiveData<Resource<List<LinkItem>>> = BookmarkLiveData()

  val historyItems = arrayListOf<LinkItem>()

  var currentPage = 0

  val pageSize = 20

  var isLoading = false
}
