package app.home2

import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import download2.LinkEntry

/**
 * Reloads the stored tabs into the drawer's tab list. Unlike getTabs it stores nothing, so it can
 * run beside InitTabHistoryContinuation on a first start.
 */
class LoadTabHistoryCoroutine(
    private val viewModel: HomeWrapViewModel
) {

    suspend fun invokeSuspend() {
        // postValue is used because this runs off the main thread. Of several values posted before
        // the main thread runs, only the last is delivered.
        viewModel.sectionsLiveData.postValue(
            viewModel.repository.appDatabase.getDao().getAllTabHistory().map {
                LinkEntry(it.historyId, it.linkUrl, it.isHomePage, it.pageTitle, it.modifyDate)
            }
        )
    }
}
