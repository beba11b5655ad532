/*
 * Stores tabs as tab history rows through the app database's DAO and maps between HistoryItem and
 * LinkEntry. In that mapping, historyId is the tab's timestamp, linkUrl its link, pageTitle its
 * title, modifyDate its lastAccessTime and isHomePage its flagged. The tab classes in this package
 * call saveTab to drop a tab, getTabs to list the tabs and updateHistory to write a row.
 */
package app.home2

import app.history.BaseHistoryLoader
import app.history.TabHistoryItem as HistoryItem
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import download2.LinkEntry

class TabRepository(
    val appDatabase: AppDatabase
) : BaseHistoryLoader() {

    /**
     * Builds a row from the tab and passes it to deleteHistory, so calling this removes the tab's
     * stored row rather than writing it.
     */
    suspend fun saveTab(tab: LinkEntry) {
        appDatabase.getDao().deleteHistory(
            HistoryItem(
                historyId = tab.timestamp,
                linkUrl = tab.link,
                pageTitle = tab.title,
                modifyDate = tab.lastAccessTime,
                isHomePage = tab.flagged
            )
        )
    }

    suspend fun getLatestTab(): LinkEntry? {
        // Maps the row returned by getOldestTabHistory to a LinkEntry, or returns null when the
        // DAO returns none.
        return appDatabase.getDao().getOldestTabHistory()?.let {
            LinkEntry(
                timestamp = it.historyId,
                link = it.linkUrl,
                flagged = it.isHomePage,
                title = it.pageTitle,
                lastAccessTime = it.modifyDate
            )
        }
    }

    suspend fun getTabs() : ArrayList<LinkEntry> {
        // Converts every tab history row to a LinkEntry, keeping the DAO's order.
        val results = ArrayList(appDatabase.getDao().getAllTabHistory().map {
            LinkEntry(
                timestamp = it.historyId,
                link = it.linkUrl,
                flagged = it.isHomePage,
                title = it.pageTitle,
                lastAccessTime = it.modifyDate
            )
        }.toList())

        if (results.isNotEmpty()) {
            return results
        } else {
            // No tabs stored yet: create and store a homepage tab
            HistoryItem(
                historyId = System.currentTimeMillis(),
                linkUrl = "file:///android_asset/homepage.html",
                pageTitle = "file:///android_asset/homepage.html",
                modifyDate = System.currentTimeMillis(),
                isHomePage = true
            ).run {
                // updateHistory sets modifyDate to now before inserting, and the entry below is
                // built from this same changed item, so its lastAccessTime matches the stored row.
                updateHistory(this)

                results.add(
                    LinkEntry(
                        timestamp = historyId,
                        link = linkUrl,
                        flagged = isHomePage,
                        title = pageTitle,
                        lastAccessTime = modifyDate
                    )
                )
            }

            return results
        }
    }

    suspend fun updateHistory(item: HistoryItem) {
        // The passed item is changed in place, and any modifyDate the caller set is replaced, such
        // as a tab's lastAccessTime from DeleteTabHistoryContinuation.
        item.modifyDate = System.currentTimeMillis()
        appDatabase.getDao().insertHistory(item)
    }
}
