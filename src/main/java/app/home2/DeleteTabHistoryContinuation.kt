/*
 * Closes the given tab while always keeping at least one. With two or more stored rows, the tab is
 * removed through saveTab, which deletes its history row. With only one row, the tab object is
 * changed into the homepage tab and its row is rewritten under the same timestamp id. Both paths
 * then start a tab-history reload through launchIO and post TabsChangedEvent.
 */
package app.home2

import app.concurrent.launchIO
import app.event.TabHistoryDeletedEvent
import app.event.TabsChangedEvent
import app.history.TabHistoryItem as HistoryItem
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import download2.LinkEntry
import org.greenrobot.eventbus.EventBus

class DeleteTabHistoryContinuation(
    private val tab: LinkEntry,
    private val viewModel: HomeWrapViewModel
) {

    suspend fun invokeSuspend() {
        if (viewModel.repository.appDatabase.getDao().countTabHistory() > 1) {
            viewModel.repository.saveTab(tab)
        } else {
            // The caller's LinkEntry is changed in place, so anything holding it sees the homepage
            // link, title and flag.
            tab.link = "file:///android_asset/homepage.html"
            tab.flagged = true
            tab.title = "file:///android_asset/homepage.html"

            HistoryItem(
                historyId = tab.timestamp,
                linkUrl = "file:///android_asset/homepage.html",
                pageTitle = "file:///android_asset/homepage.html",
                modifyDate = tab.lastAccessTime,
                isHomePage = true
            ).run {
                viewModel.repository.updateHistory(this)
                EventBus.getDefault().post(
                    TabHistoryDeletedEvent(historyId)
                )
            }
        }

        launchIO {
            LoadTabHistoryCoroutine(viewModel).invokeSuspend()
        }

        EventBus.getDefault().post(TabsChangedEvent())
    }
}
