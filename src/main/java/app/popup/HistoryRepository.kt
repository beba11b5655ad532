/*
 * Reads one page of stored history through the database DAO and turns each row into a LinkItem,
 * carrying its id, link and title and storing its time as addedAt; the database stays public for
 * other callers.
 */
package app.popup

import app.history.BaseHistoryLoader
import app.model.LinkItem
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase

class HistoryRepository(val appDatabase: AppDatabase) : BaseHistoryLoader() {

    suspend fun loadHistory(page: Int, sortLimit: Int): List<LinkItem> {
        return appDatabase.getDao().getHistoryPage(page, sortLimit).map {
            LinkItem(
                id = it.id,
                link = it.link,
                title = it.title,
                addedAt = it.time,
            )
        }
    }
}
