/*
 * Records a visited URL for a tab: saves a history entry stamped with the current time, publishes
 * it as a LinkEntry, reloads the tab list, then posts a TabsChangedEvent.
 */
package app.home2

import app.concurrent.launchIO
import app.event.TabsChangedEvent
import app.history.TabHistoryItem as HistoryItem
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import download2.LinkEntry
import org.greenrobot.eventbus.EventBus

suspend inline fun insertTabHistory(
    tabId: Long,
    url: String,
    isDownloadOn: Boolean,
    viewModel: HomeWrapViewModel
) {
    val historyItem = HistoryItem(
        tabId,
        url,
        url,
        System.currentTimeMillis(),
        isDownloadOn
    )
    viewModel.repository.updateHistory(historyItem)
    viewModel.itemLiveData.postValue(
        LinkEntry(
            historyItem.historyId, historyItem.linkUrl, historyItem.isHomePage,
            historyItem.pageTitle, historyItem.modifyDate
        )
    )
    // Runs detached from the caller, so the TabsChangedEvent below can arrive before the refreshed
    // list is posted.
    launchIO {
        viewModel.sectionsLiveData.postValue(viewModel.repository.getTabs())
    }
    EventBus.getDefault().post(TabsChangedEvent())
}
