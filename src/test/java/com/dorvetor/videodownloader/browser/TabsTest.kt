/*
 * Covers the drawer's tab list and bookmark list on a freshly opened browser. Tab state lives in
 * three places that must agree: the pager adapter's tabs, the tab history rows counted in the
 * database, and the drawer's recyclerView2. The waits therefore check them together, and the state
 * lambda describes all three for waitUntil. The tests cover restarting the activity with stored
 * tabs, a page closing its only window, closing other tabs, the tab limit, and each action of a
 * bookmark row's menu.
 */
package com.dorvetor.videodownloader.browser

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.database2.BookmarkEntity
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.latestWindow
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.tap
import com.dorvetor.videodownloader.ui.home.HomeActivity
import com.dorvetor.videodownloader.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tabs and bookmarks in the browser's drawer. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {

    private var browser: Browser? = null
    private val b get() = browser!!
    /**
     * A getter, so each use reads AppDatabase.instance anew.
     */
    private val dao get() = AppDatabase.instance.getDao()

    @Before
    fun open() {
        browser = Browser.open()
    }

    @After
    fun close() = browser.close()

    /**
     * A getter because b is replaced after the restart in the first test; a stored value would
     * keep the destroyed activity's binding.
     */
    private val drawer get() = b.home.mViewBinding
    private fun tabCount() = runBlocking { dao.countTabHistory() }
    /**
     * Passed to waitUntil as its state description; it reads the same tab ids and counts the
     * conditions check.
     */
    private val state = { "tabs=${b.home.pagerAdapter.tabs.map { it.first }} db=${tabCount()} nav=${drawer.recyclerView2.adapter?.itemCount}" }

    @Test
    fun tabsOpenSwitchNavigateCloseAndComeBackAfterARestart() {
        drawer.ivAddNewTab.tap()
        // A new tab must show up in the pager, in the stored history and in the drawer list before
        // the test goes on.
        waitUntil { b.home.pagerAdapter.tabs.size == 2 && tabCount() == 2 && drawer.recyclerView2.adapter!!.itemCount == 2 }
        // Picking the second row switches the pager. The newly shown WebView then gets the
        // page-load callbacks that open gave only to the first one.
        drawer.recyclerView2.row(1).performClick()
        waitUntil { drawer.pager.currentItem == 1 }
        b.shadowWebView.performSuccessfulPageLoadClientCallbacks()

        b.submit("https://127.0.0.1/first")
        // Going back from the one submitted page must return the tab to the home page URL.
        drawer.ivBackWebView.tap()
        assertEquals(HOME_URL, b.shadowWebView.lastLoadedUrl)

        // A restart brings the stored tabs back.
        b.controller.pause().stop().destroy()
        // Built directly rather than through open, so the new WebView gets no page-load callbacks.
        browser = Browser(Robolectric.buildActivity(HomeActivity::class.java).setup())
        waitUntil { b.home.pagerAdapter.tabs.size == 2 }

        // Closing the second row's tab must drop it from both the pager and the stored history.
        drawer.recyclerView2.row(1).findViewById<View>(R.id.ivClose).performClick()
        waitUntil { b.home.pagerAdapter.tabs.size == 1 && tabCount() == 1 }
    }

    @Test
    fun aPageThatClosesTheOnlyTabSendsItHome() {
        // Saved first, because after the close the stored history must still hold this same id.
        val id = b.tab.tabId
        b.submit("https://127.0.0.1/first")
        // The page asks to close its window. With only one tab open, the test expects the tab to
        // stay and load the home URL again.
        b.shadowWebView.webChromeClient.onCloseWindow(b.webView)
        waitUntil(state = state) { b.shadowWebView.lastLoadedUrl == HOME_URL }
        // Exactly one stored row must remain: this tab's id with the home URL.
        assertEquals(listOf(id to HOME_URL), runBlocking { dao.getAllTabHistory() }.map { it.historyId to it.linkUrl })
    }

    @Test
    fun closeOtherTabsKeepsTheTabOnScreen() {
        drawer.ivAddNewTab.tap()
        waitUntil(state = state) { tabCount() == 2 && b.home.pagerAdapter.tabs.size == 2 && drawer.recyclerView2.adapter!!.itemCount == 2 }
        drawer.ivAddNewTab.tap()
        waitUntil(state = state) { tabCount() == 3 && drawer.recyclerView2.adapter!!.itemCount == 3 && b.home.pagerAdapter.tabs.size == 3 }
        // The tab on screen before the option is used must be the only one to survive.
        val kept = b.tab.tabId
        drawer.ivTabOption.tap()
        // The tab options open in a window of their own; this test expects its secondRow to close
        // the other tabs.
        b.activity.latestWindow().findViewById<View>(R.id.secondRow).performClick()
        waitUntil(state = state) { tabCount() == 1 && b.home.pagerAdapter.tabs.size == 1 }
        assertEquals(kept, b.home.pagerAdapter.tabs.single().first)
    }

    @Test
    fun theTabLimitDropsTheOldestTab() {
        // Sets a limit of 2 under the key the settings use, so adding a third tab must push out
        // the first and leave two.
        PreferenceStore.getInstance().put(2, "key_tab_limit")
        val oldest = b.tab.tabId
        drawer.ivAddNewTab.tap()
        waitUntil { tabCount() == 2 && b.home.pagerAdapter.tabs.size == 2 }
        drawer.ivAddNewTab.tap()
        // Waits for the oldest id to leave the pager while the stored count stays at 2.
        waitUntil(state = state) { b.home.pagerAdapter.tabs.none { it.first == oldest } && tabCount() == 2 }
        // state() goes into the message, so a failure shows the tab ids and counts.
        assertEquals(state() + " oldest=$oldest", 2, b.home.pagerAdapter.tabs.size)
    }

    @Test
    fun drawerBookmarksOpenCopyAndDelete() {
        // The row goes straight into the DAO, so refreshTab is needed before the drawer lists it.
        runBlocking { dao.insertBookmark(BookmarkEntity("https://127.0.0.1/saved", "Saved", false, 0, 1L)) }
        b.home.refreshTab()
        waitUntil { drawer.recyclerView.adapter!!.itemCount == 1 }

        drawer.recyclerView.row(0).performClick()
        // A click on the row must load its link in the current tab.
        assertEquals("https://127.0.0.1/saved", b.shadowWebView.lastLoadedUrl)

        drawer.recyclerView.row(0).findViewById<View>(R.id.ivMoreOption).performClick()
        b.activity.latestWindow().findViewById<View>(R.id.lnCopyLink).performClick()
        val clipboard = b.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://127.0.0.1/saved", clipboard.primaryClip!!.getItemAt(0).text)

        drawer.recyclerView.row(0).findViewById<View>(R.id.ivMoreOption).performClick()
        val first = b.tab
        // Open in new tab adds a tab. The wait compares b.tab with first by identity until the
        // pager shows the new tab, and then that tab's WebView must load the saved link.
        b.activity.latestWindow().findViewById<View>(R.id.lnOpenNewTab).performClick()
        waitUntil { b.home.pagerAdapter.tabs.size == 2 && b.tab !== first }
        waitUntil(state = { "loaded ${b.shadowWebView.lastLoadedUrl}" }) { b.shadowWebView.lastLoadedUrl == "https://127.0.0.1/saved" }

        drawer.recyclerView.row(0).findViewById<View>(R.id.ivMoreOption).performClick()
        b.activity.latestWindow().findViewById<View>(R.id.lnDelete).performClick()
        // Delete must remove the row from the database and then from the drawer list.
        waitUntil { runBlocking { dao.getBookmarkByLink("https://127.0.0.1/saved") } == null }
        waitUntil { drawer.recyclerView.adapter!!.itemCount == 0 }
    }
}
