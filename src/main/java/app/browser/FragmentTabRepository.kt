package app.browser

import android.graphics.Color
import app.browser.ui.BrowserUtils
import app.database.HistoryItem
import app.database2.BookmarkEntity
import app.event.EventBookmarkChange
import app.ui2.BaseHistoryLoader
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import download2.LinkEntry
import java.io.Serializable

class FragmentTabRepository(private val appDatabase: AppDatabase) : BaseHistoryLoader() {

  /**
   * This reads tab-history rows and returns them as an ArrayList of LinkEntry, which is
   * Serializable.
   */
  suspend fun loadBookmarks(): Serializable {
    return appDatabase.getDao()
        .getAllTabHistory()
        .map {
          LinkEntry(
              it.historyId,
              it.linkUrl,
              it.isHomePage,
              it.pageTitle,
              it.modifyDate
          )
        }
        .toCollection(ArrayList())
  }

  /**
   * This toggles the bookmark: it is added when the link has none, otherwise the existing one is
   * deleted. Each branch posts the matching ADD or DELETE event.
   */
  suspend fun insertBookmark(link: String, name: String) {
    appDatabase.getDao().let {
      val bookmark = it.getBookmarkByLink(link)
      if (bookmark == null) {
        val defaultUserAgent = BrowserUtils.defaultUserAgent
        val color = Color.argb(
            255,
            ic.c_2.x.c(),
            ic.c_2.x.c(),
            ic.c_2.x.c()
        )
        // The creation time comes from the wall clock in milliseconds.
        val item = BookmarkEntity(
            link,
            name,
            false,
            color,
            System.currentTimeMillis()
        )
        it.insertBookmark(item)
        rc.c_2.b().f(EventBookmarkChange(link, EventBookmarkChange.BookmarkAction.ADD))
      } else {
        it.deleteBookmark(bookmark)
        rc.c_2.b().f(EventBookmarkChange(link, EventBookmarkChange.BookmarkAction.DELETE))
      }
    }
  }

  suspend fun insertWebHistory(name: String, url: String) {
    appDatabase.getDao().let {
      // The row reuses the id of any existing history entry for this url, and uses 0 when none
      // exists.
      val item = HistoryItem(
          id = it.getHistoryByLink(url)?.id ?: 0,
          url = url,
          name = name,
          dateAdded = System.currentTimeMillis()
      )

      it.insertDownloadItem(item)
    }
  }
}
