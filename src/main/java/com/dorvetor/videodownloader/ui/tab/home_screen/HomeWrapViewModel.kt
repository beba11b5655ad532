package com.dorvetor.videodownloader.ui.tab.home_screen

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.home2.HomeRepository
import app.livedata.BookmarkLiveData
import app.livedata.MutableLiveEvent
import download2.LinkEntry
import resource.Resource

/**
 * Sections hold state, while the event fields deliver each value once.
 */
class HomeWrapViewModel(private val mRepository: HomeRepository) : BaseViewModel() {

  val sectionsLiveData: BookmarkLiveData<List<LinkEntry?>?> = BookmarkLiveData()

  val itemsLiveData = MutableLiveEvent<List<LinkEntry?>?>()

  val itemLiveData = MutableLiveEvent<LinkEntry?>()

  val resultLiveData = MutableLiveEvent<Resource<LinkEntry?>>()
  val selectEvent = MutableLiveEvent<Unit>()
}
