package com.dorvetor.videodownloader.ui.tab.fragment_tab

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.browser.TabRepository
import app.browser.LoadFavoritesContinuation
import app.browser.initLoadTab
import app.browser.loadSuggestion
import app.browser.loadTabCount as loadTabCountCoroutine
import app.browser.updateHomePage
import app.browser.ui.FavoriteItem
import app.browser.ui.SearchData
import app.concurrent.launchIO
import app.event.HistoryUpdatedEvent
import app.history.TabHistoryItem as HistoryItem
import app.ui2.BookmarkLiveData
import app.ui2.MutableLiveEvent
import download2.LinkEntry
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import resource.Resource

class FragmentTabViewModel(val repository: TabRepository) : BaseViewModel() {

  /**
   * The repository is reached only through its dbManager in this class.
   */
  val tabsResult = BookmarkLiveData<Resource<SearchData>>()
  val tabCount = BookmarkLiveData<Int>()
  val linkInfoEvent: MutableLiveEvent<Pair<Boolean, LinkEntry>> = MutableLiveEvent()
  val linkEvent: MutableLiveEvent<Pair<Boolean, LinkEntry>> = MutableLiveEvent()
  @JvmField val tabsList: MutableLiveEvent<List<FavoriteItem>> = MutableLiveEvent()

  /**
   * Runs on the IO dispatcher, then posts HistoryUpdatedEvent after the insert so subscribers read
   * the stored row.
   */
  fun updateTabHistory(lastIndex: Long, title: String?, link: String, isTorrent: Boolean) {
    launchIO {
      // The time passed to the constructor and updatedAt are taken separately, so they can differ
      // by a few milliseconds.
      val time = System.currentTimeMillis()
      val historyItem = HistoryItem(lastIndex, link, title ?: link, time, isTorrent)
      // The stored entry is stamped again right before it is written
      historyItem.modifyDate = System.currentTimeMillis()
      repository.insertHistory(historyItem)
      EventBus.getDefault().post(HistoryUpdatedEvent())
    }
  }

  /**
   * Looks the typed text up with the chosen suggestion provider; the list arrives in tabsResult.
   */
  fun loadSuggestion(query: String) {
    launchIO { loadSuggestion(query, this@FragmentTabViewModel) }
  }

  fun loadTab(tabId: Long) {
    launchIO { initLoadTab(this@FragmentTabViewModel, tabId) }
  }

  /**
   * Marks whether the tab shows the home page; the stored tab comes back through linkInfoEvent.
   */
  fun updateTabHistory(tabId: Long, isHomePage: Boolean) {
    launchIO { updateHomePage(tabId, isHomePage, false) }
  }

  fun loadTabCount() {
    launchIO { loadTabCountCoroutine() }
  }

  /**
   * Posts the home page's favourite sites to tabsList.
   */
  fun loadHomeData() {
    @Suppress("UNCHECKED_CAST")
    launchIO(LoadFavoritesContinuation(this, null) as suspend CoroutineScope.() -> Unit)
  }
}
