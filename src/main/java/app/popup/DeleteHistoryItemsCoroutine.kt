package app.popup

import app.database.HistoryItem
import app.model.LinkItem
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel
import resource.Resource

/**
 * Deletes the given entries from the history table and from the loaded list, then posts the list.
 */
suspend fun deleteHistoryItems(items: ArrayList<LinkItem>, model: WebHistoryViewModel) {
    val dao = model.repository.appDatabase.getDao()
    for (item in items) {
        // A row is built from the entry's fields so the dao can delete that row.
        dao.deleteHlsDbItem(HistoryItem(item.id, item.link, item.title, item.addedAt))
    }
    // Entries are matched by id, not by object, so loaded copies are removed too.
    model.historyItems.removeAll { loaded -> items.any { it.id == loaded.id } }
    // The offset of the next page moves back by the rows that are gone.
    model.currentPage = model.historyItems.size
    // A copy is posted, so observers do not hold the list that is changed later.
    model.historyLiveData.postValue(Resource.success(ArrayList(model.historyItems)))
}
