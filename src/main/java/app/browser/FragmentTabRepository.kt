/*
 * Wraps the AppDatabase DAO for the browser's tab screen. It reads saved tab history as LinkEntry
 * objects, reads and writes single tab history rows, toggles a bookmark for a link and records a
 * visited page. Every method is a suspend function and must be called from a coroutine. Only
 * bookmark changes post an EventBookmarkChange on the default EventBus, so listeners hear about
 * adds and deletes made here.
 */
package app.browser

import android.graphics.Color
import app.browser.ui.BrowserUtils
import app.database.HistoryItem
import app.database2.BookmarkEntity
import app.event.EventBookmarkChange
import app.history.BaseHistoryLoader
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import app.history.TabHistoryItem
import download2.LinkEntry
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random

class TabRepository(private val appDatabase: AppDatabase) : BaseHistoryLoader() {

  /**
   * Each tab history row becomes a LinkEntry, in the order the DAO returns them.
   */
  suspend fun getTabs(): ArrayList<LinkEntry> {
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
   * Toggles the bookmark for a link. If none is stored, one is inserted and ADD is posted. If one
   * exists, it is deleted and DELETE is posted. The event is posted after the database call.
   */
  suspend fun insertBookmark(link: String, name: String) {
    appDatabase.getDao().let {
      val bookmark = it.getBookmarkByLink(link)
      if (bookmark == null) {
        val defaultUserAgent = BrowserUtils.defaultUserAgent
        // Alpha 255 makes the colour fully opaque; the other three arguments come from
        // Random.nextInt().
        val color = Color.argb(
            255,
            Random.nextInt(),
            Random.nextInt(),
            Random.nextInt()
        )
        val item = BookmarkEntity(
            link,
            name,
            false,
            color,
            System.currentTimeMillis()
        )
        it.insertBookmark(item)
        EventBus.getDefault().post(EventBookmarkChange(link, EventBookmarkChange.BookmarkAction.ADD))
      } else {
        it.deleteBookmark(bookmark)
        EventBus.getDefault().post(EventBookmarkChange(link, EventBookmarkChange.BookmarkAction.DELETE))
      }
    }
  }

  suspend fun getTabHistory(tabId: Long): TabHistoryItem? = appDatabase.getDao().getTabHistoryById(tabId)

  suspend fun insertHistory(item: TabHistoryItem) = appDatabase.getDao().insertHistory(item)

  suspend fun insertWebHistory(name: String, url: String) {
    appDatabase.getDao().let {
      // Reuses the id of any row already stored for this URL, or 0 if there is none, and sets the
      // title and the time to now.
      val item = HistoryItem(
          id = it.getHistoryByLink(url)?.id ?: 0,
          link = url,
          title = name,
          time = System.currentTimeMillis()
      )

      it.insertDownloadItem(item)
    }
  }
}
