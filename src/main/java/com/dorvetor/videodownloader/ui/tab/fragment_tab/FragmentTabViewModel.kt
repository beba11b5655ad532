package com.dorvetor.videodownloader.ui.tab.fragment_tab

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.browser.TabRepository
import app.browser.ui.FavoriteItem
import app.browser.ui.SearchData
import app.concurrent.launchIO
import app.event.HistoryUpdatedEvent
import app.history.HistoryItem
import app.livedata.BookmarkLiveData
import app.livedata.MutableLiveEvent
import download2.LinkEntry
import org.greenrobot.eventbus.EventBus
import resource.Resource

class FragmentTabViewModel(private val mRepository: TabRepository) : BaseViewModel() {

  /**
   * The repository is reached only through its dbManager in this class.
   */
  val tabsResult = BookmarkLiveData<Resource<SearchData?>>()
  val tabCount = BookmarkLiveData<Int>()
  val linkInfoEvent: MutableLiveEvent<Pair<Boolean, LinkEntry>> = MutableLiveEvent()
  val linkEvent: MutableLiveEvent<Pair<Boolean, LinkEntry>> = MutableLiveEvent()
  val tabsList: MutableLiveEvent<List<FavoriteItem?>?> = MutableLiveEvent()

  /**
   * Runs on the IO dispatcher, then posts HistoryUpdatedEvent after the insert so subscribers read
   * the stored row.
   */
  fun updateTabHistory(lastIndex: Long, title: String?, link: String, isTorrent: Boolean) {
    launchIO {
      // The time passed to the constructor and updatedAt are taken separately, so they can differ
      // by a few milliseconds.
      val time = System.currentTimeMillis()
      val historyItem = HistoryItem(lastIndex, link, title, time, isTorrent)
      val historyDao = mRepository.dbManager.historyDao()
      // The stored entry is stamped again right before it is written
      historyItem.updatedAt = System.currentTimeMillis()
      historyDao.insert(historyItem)
      EventBus.getDefault().post(HistoryUpdatedEvent())
    }
  }
}
