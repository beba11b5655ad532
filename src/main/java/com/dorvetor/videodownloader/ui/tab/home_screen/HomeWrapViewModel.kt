/*
 * Holds observable home state: a BookmarkLiveData of link entries plus four MutableLiveEvents for
 * an item list, one item, a Resource result and a Unit selection signal; none are posted here.
 */
package com.dorvetor.videodownloader.ui.tab.home_screen

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.home2.TabRepository
import app.ui2.BookmarkLiveData
import app.ui2.MutableLiveEvent
import download2.LinkEntry
import resource.Resource

class HomeWrapViewModel(val repository: TabRepository) : BaseViewModel() {

  val sectionsLiveData: BookmarkLiveData<List<LinkEntry>> = BookmarkLiveData()

  val itemsLiveData = MutableLiveEvent<List<LinkEntry?>?>()

  val itemLiveData = MutableLiveEvent<LinkEntry?>()

  val resultLiveData = MutableLiveEvent<Resource<LinkEntry?>>()
  val selectEvent = MutableLiveEvent<Unit>()
}
