package app.popup

import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel
import resource.Resource

/**
 * Appends the next page of history, skipping entries already in the list, and posts the whole list.
 */
suspend fun loadMoreHistory(model: WebHistoryViewModel) {
    val items = model.repository.loadHistory(model.pageSize, model.currentPage)
    // The offset moves by every row fetched, including skipped duplicates, so the next page does
    // not fetch them again.
    model.currentPage += items.size
    for (item in items) {
        // Entries already listed with the same id are skipped.
        if (model.historyItems.none { it.id == item.id }) {
            model.historyItems.add(item)
        }
    }
    // A copy is posted, so observers do not share the live list.
    model.historyLiveData.postValue(Resource.success(ArrayList(model.historyItems)))
    model.isLoading = true
}
