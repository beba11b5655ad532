/*
 * Removes a tab's history row by id. If it is the last stored tab, it instead rewrites that row as
 * the homepage and posts TabHistoryDeletedEvent. Either way it then passes a tab-history reload to
 * launchIO and posts TabsChangedEvent right after that call returns.
 */
package app.home2

import app.concurrent.launchIO
import app.event.TabHistoryDeletedEvent
import app.event.TabsChangedEvent
import app.history.TabHistoryItem as HistoryItem
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import org.greenrobot.eventbus.EventBus

class DeleteTabHistoryByIdContinuation(
    private val viewModel: HomeWrapViewModel,
    private val tabId: Long
) {

    suspend fun invokeSuspend() {
        // When only one tab remains, its row is reset to the homepage under the same id, and the
        // tab is told to go home.
        if (viewModel.repository.appDatabase.getDao().countTabHistory() > 1) {
            // With two or more rows, deleting one still leaves at least one tab.
            viewModel.repository.appDatabase.getDao().deleteTabHistoryById(tabId)
        } else {
            // historyId keeps the given tabId, so listeners of TabHistoryDeletedEvent receive that
            // same id.
            HistoryItem(
                historyId = tabId,
                linkUrl = "file:///android_asset/homepage.html",
                pageTitle = "file:///android_asset/homepage.html",
                modifyDate = System.currentTimeMillis(),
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
