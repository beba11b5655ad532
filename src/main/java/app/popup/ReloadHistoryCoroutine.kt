package app.popup

import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel
import resource.Resource

/**
 * Reloads the first page of history in place of the loaded entries; currentPage then holds the
 * number of entries loaded, the offset of the next page.
 */
suspend fun reloadHistory(model: WebHistoryViewModel) {
    model.currentPage = 0
    val items = model.repository.loadHistory(model.pageSize, 0)
    model.currentPage = items.size
    // The old entries are cleared only after the load returns, so they stay listed until then.
    model.historyItems.clear()
    model.historyItems.addAll(items)
    // A copy is posted, so observers do not share the live list.
    model.historyLiveData.postValue(Resource.success(ArrayList(model.historyItems)))
    // Set once the page is in, so scrolling may ask for the next one.
    model.isLoading = true
}
