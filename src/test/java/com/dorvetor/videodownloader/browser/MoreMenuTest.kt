/*
 * Exercises the browser tab's "more" menu on a page submitted before each test. choose taps the
 * menu button and finds, in the newest window's list, the row whose label matches a string
 * resource. It clicks that row and then idles the main looper. eachMenuItemDoesItsJob walks the
 * items in one session and checks each effect straight after its click, covering the clipboard,
 * started intents, the stored setting, the drawer and the tab count. The bookmark test picks the
 * same item twice and checks the database row and the latest toast each time.
 */
package com.dorvetor.videodownloader.browser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppSettings
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.latestWindow
import com.dorvetor.videodownloader.layOut
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.tap
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingActivity
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryActivity
import com.dorvetor.videodownloader.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The "more" menu of the browser tab and the bookmark it toggles. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {

    private var browser: Browser? = null
    private val b get() = browser!!

    @Before
    fun open() {
        browser = Browser.open()
        // Every test starts from this loaded page; the copy, share and bookmark checks compare
        // against its URL.
        b.submit("https://127.0.0.1/page")
    }

    @After
    fun close() = browser.close()

    /** Opens the menu and taps the row with [title]. */
    private fun choose(title: Int) {
        b.tab.mViewBinding.ivMoreSetting.tap()
        // The menu shows in a window of its own, so its list is looked up there and not in the
        // activity's layout.
        val rows = b.activity.latestWindow().findViewById<RecyclerView>(R.id.rcvItem)
        val text = b.activity.getString(title)
        // Laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.layOut()
        // first throws if no row carries the label, so a missing item fails the test instead of a
        // wrong row being clicked.
        val position = (0 until rows.adapter!!.itemCount).first {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.textView).text == text
        }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs what the click posted to the main looper before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachMenuItemDoesItsJob() {
        choose(R.string.item_copy_link)
        val clipboard = b.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://127.0.0.1/page", clipboard.primaryClip!!.getItemAt(0).text)

        choose(R.string.item_share)
        // The started intent holds the share intent under EXTRA_INTENT, as a chooser intent does,
        // and the page URL is that intent's EXTRA_TEXT.
        val share = shadowOf(b.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://127.0.0.1/page", share.getStringExtra(Intent.EXTRA_TEXT))

        choose(R.string.item_desktop_site)
        assertTrue(AppSettings.isDesktopSite())
        // The desktop-site item must both save the setting and switch the live WebView to a
        // desktop user agent.
        assertTrue(b.webView.settings.userAgentString.contains("Macintosh"))

        // From here on, starting an activity that does not resolve throws, so the settings and
        // history items must name real activities.
        shadowOf(b.activity.application).checkActivities(true)
        choose(R.string.item_setting)
        assertEquals(SettingActivity::class.java.name, shadowOf(b.activity).nextStartedActivity.component!!.className)

        choose(R.string.item_history)
        // History is started for a result, so it is read from the for-result queue and not from
        // nextStartedActivity.
        assertEquals(WebHistoryActivity::class.java.name, shadowOf(b.activity).nextStartedActivityForResult.intent.component!!.className)

        choose(R.string.item_bookmarks)
        val drawer = b.home.mViewBinding.drawerContent
        // Gives the drawer 40 rounds of layout, a 50 ms clock step and computeScroll, two seconds
        // of simulated time in all, to finish opening before isDrawerOpen is checked.
        repeat(40) {
            b.activity.window.decorView.layOut()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))

        choose(R.string.item_new_tab)
        // Polled until the pager holds a second tab.
        waitUntil { b.home.pagerAdapter.tabs.size == 2 }
    }

    @Test
    fun addBookmarkTogglesTheBookmark() {
        val dao = AppDatabase.instance.getDao()
        choose(R.string.item_add_bookmark)
        // The DAO call suspends, so runBlocking wraps it inside the polled condition. The row and
        // the toast are awaited separately.
        waitUntil { runBlocking { dao.getBookmarkByLink("https://127.0.0.1/page") } != null }
        waitUntil { ShadowToast.getTextOfLatestToast() == b.activity.getString(R.string.bookmarked) }

        // Choosing the same item again must remove the bookmark and switch the toast to the
        // unbookmarked text.
        choose(R.string.item_add_bookmark)
        waitUntil { runBlocking { dao.getBookmarkByLink("https://127.0.0.1/page") } == null }
        waitUntil { ShadowToast.getTextOfLatestToast() == b.activity.getString(R.string.unbookmarked) }
    }
}
