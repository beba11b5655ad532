/*
 * Starts the real MyApplication for each test and checks what its startup and Koin graph provide.
 * The checks are that the application singleton and database are the ones Koin hands out, that
 * each listed screen view model resolves, that the ad-host loader fills the block list from its
 * asset, and that the tab and media repositories read and write through the shared database.
 * Because Koin starts anew with each application while AppDatabase.instance persists, stop clears
 * all tables and calls stopKoin after every test.
 */
package com.dorvetor.videodownloader.data

import app.adblock.AdBlockList
import app.adblock.AdHostsLoader
import app.database.MediaLibraryItem
import app.home2.TabRepository
import app.library.jobs.MediaRepository
import app.history.TabHistoryItem
import app.media2.MediaType2
import app.prefs.ItemQuery
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.home.HomeViewModel
import com.dorvetor.videodownloader.ui.progress.ProgressViewModel
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingViewModel
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel
import com.dorvetor.videodownloader.ui.whatapp.WhatsappViewModel
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.BelriToViewModel
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import com.dorvetor.videodownloader.widget.dialogdownload.dialog1video.DialogOneVideoViewModel
import com.dorvetor.videodownloader.widget.dialogdownload.zalletia.DialogMultiViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplicationGraphTest {

    // Each test starts the real application, and with it Koin.
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * The Koin context the current test's application started, looked up anew on each use.
     */
    private val koin get() = GlobalContext.get()

    // Each test's application starts Koin again, while the database outlives it: leave it empty.
    @After
    fun stop() {
        runBlocking(Dispatchers.IO) { AppDatabase.instance.clearAllTables() }
        stopKoin()
    }

    @Test
    fun applicationStartsAndEveryScreenViewModelResolves() {
        assertSame(app, MyApplication.instance)
        // The DAO-backed repositories resolved below go through this same database instance.
        assertSame(AppDatabase.instance, koin.get(AppDatabase::class))
        // Resolving each class builds it with its dependencies from the graph; a missing
        // definition makes koin.get throw and fails the test.
        listOf(
            HomeViewModel::class, FragmentTabViewModel::class, HomeWrapViewModel::class,
            BookmarkViewModel::class, WebHistoryViewModel::class, SettingViewModel::class,
            ProgressViewModel::class, LibraryViewModel::class, ChoosePrivateViewModel::class,
            BelriToViewModel::class, WhatsappViewModel::class, DialogOneVideoViewModel::class,
            DialogMultiViewModel::class
        ).forEach { assertTrue(it.java.isInstance(koin.get(it))) }
    }

    @Test
    fun adBlockHostsAreLoadedFromTheAsset() = runBlocking {
        // onCreate runs this loader once per process; the list object outlives each test's application.
        AdBlockList.instance = AdBlockList()
        // Invoking the loader fills the fresh list set just above, so the check does not rest on
        // what an earlier test's application left in it.
        AdHostsLoader(app)()
        // The asset must contain this host, and after loading, the list's hosts hold it.
        assertTrue("pagead2.googlesyndication.com" in AdBlockList.instance!!.hosts)
    }

    @Test
    fun tabsAddedThroughTheRepositoryAreListed() = runBlocking {
        val tabs = koin.get(TabRepository::class)
        // The test expects the first constructor argument to come back from getTabs as timestamp,
        // so filtering on 7001..7002 and sorting by it picks out these two rows in order.
        tabs.updateHistory(TabHistoryItem(7001L, "https://127.0.0.1/a", "A", 0L, false))
        tabs.updateHistory(TabHistoryItem(7002L, "file:///android_asset/homepage.html", "Home", 0L, true))

        val listed = tabs.getTabs().filter { it.timestamp in 7001L..7002L }.sortedBy { it.timestamp }
        assertEquals(listOf("https://127.0.0.1/a", "file:///android_asset/homepage.html"), listed.map { it.link })
        // The last constructor argument comes back as flagged, in the same order as the links.
        assertEquals(listOf(false, true), listed.map { it.flagged })
    }

    @Test
    fun libraryPageHoldsTheStoredFilesAndDropsAMissingOne() = runBlocking {
        // Files are written under the app's external files directory, and the row paths point
        // there.
        val dir = app.getExternalFilesDir(null)!!
        val dao = AppDatabase.instance.getDao()
        fun row(id: Long, name: String, createAt: Long) = MediaLibraryItem(
            id, name, File(dir, name).path, "https://127.0.0.1/$name", ".jpg", "", 1L, createAt, 0L,
            MediaType2.IMAGE, false, false, ""
        )
        // Only the first two files are written; the third row names a file that never exists on
        // disk.
        File(dir, "lib-one.jpg").writeText("1")
        File(dir, "lib-two.jpg").writeText("2")
        // Creation times rise with the id, so a descending time sort orders the rows 8003, 8002,
        // 8001.
        dao.insertMediaItem(row(8001L, "lib-one.jpg", 9_000_000_001L))
        dao.insertMediaItem(row(8002L, "lib-two.jpg", 9_000_000_002L))
        dao.insertMediaItem(row(8003L, "lib-gone.jpg", 9_000_000_003L))

        val library = koin.get(MediaRepository::class)
        // With a page size of 3 the query sees all three rows. The test expects the row whose file
        // is missing to be left out of the page and deleted from the table, leaving 8002 then
        // 8001.
        val page = library.queryExistingItems(ItemQuery(ItemQuery.SortKey.TIME, ItemQuery.SortDirection.DES), 3, 0)
        assertEquals(listOf(8002L, 8001L), page.map { it.mediaId })
        assertEquals(null, dao.getMediaLibraryItemById(8003L))
    }
}
