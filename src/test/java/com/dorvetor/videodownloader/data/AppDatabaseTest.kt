/*
 * Runs DAO queries against the app's real database under Robolectric, covering download rows,
 * bookmarks and the media library. open initialises AppDatabase with the test application before
 * each test. stop empties every table and stops Koin afterwards, so rows from one test never reach
 * the next. The download and media helpers vary only the fields the assertions look at, such as
 * id, status, name, type, creation time and the private flag.
 */
package com.dorvetor.videodownloader.data

import app.database.DownloadStatus
import app.database.DownloadingItemDB
import app.database.MediaLibraryItem
import app.database2.BookmarkEntity
import app.media2.MediaType2
import app.prefs.ItemQuery
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val dao get() = AppDatabase.instance.getDao()

    @Before
    fun open() {
        // Must run before any dao use; dao is a getter, so it picks up the instance set here.
        AppDatabase.initialize(RuntimeEnvironment.getApplication())
    }

    // Each test's application starts Koin again, while the database outlives it: leave it empty.
    @After
    fun stop() {
        // Room refuses to clear tables on the main thread, which the Robolectric test thread is,
        // so this runs on the IO dispatcher.
        runBlocking(Dispatchers.IO) { AppDatabase.instance.clearAllTables() }
        stopKoin()
    }

    /**
     * Every download row shares the same page link, which getLinkPageByDownloadId is checked
     * against.
     */
    private fun download(id: Int, status: DownloadStatus, createAt: Long) = DownloadingItemDB(
        id, "https://127.0.0.1/v$id.mp4", "720p", "", "v$id", ".mp4", 0L, "", status,
        10L, 100L, 100L, createAt, 5L, MediaType2.VIDEO, "https://127.0.0.1/page", false
    )

    /**
     * The path and URL are built from the name, and the private flag decides which of the two
     * queries below lists the row.
     */
    private fun media(id: Long, name: String, type: MediaType2, createAt: Long, private: Boolean) = MediaLibraryItem(
        id, name, "/sdcard/$name", "https://127.0.0.1/$name", ".mp4", "", 1L, createAt, 0L,
        type, private, true, ""
    )

    @Test
    fun downloadRowIsReadBackWithItsStatus() = runBlocking {
        dao.insertDownloading(download(101, DownloadStatus.DOWNLOADING, 1L))
        dao.insertDownloading(download(102, DownloadStatus.COMPLETED, 2L))

        val row = dao.getDownloadingById(101)!!
        assertEquals(DownloadStatus.DOWNLOADING, row.status)
        assertEquals(MediaType2.VIDEO, row.mediaType)
        assertEquals("https://127.0.0.1/page", dao.getLinkPageByDownloadId(101))
        // The progress tab lists every row that is not completed.
        val running = dao.getDownloadingNotInStatus(DownloadStatus.COMPLETED).map { it.downloadId }
        // Row 101 is downloading and 102 completed, so only 101 may appear among the not-completed
        // rows.
        assertEquals(true, 101 in running && 102 !in running)

        // A second insert with the same id replaces the row.
        dao.insertDownloading(download(101, DownloadStatus.PAUSE, 1L))
        assertEquals(DownloadStatus.PAUSE, dao.getDownloadingById(101)!!.status)
        // After the replace no row is DOWNLOADING, so a count with that status given as both
        // arguments is 0.
        assertEquals(0, dao.countDownloadingByStatus(DownloadStatus.DOWNLOADING, DownloadStatus.DOWNLOADING))
    }

    @Test
    fun bookmarkIsFoundByLinkAndDeleted() = runBlocking {
        val link = "https://127.0.0.1/bookmarked"
        dao.insertBookmark(BookmarkEntity(link, "Bookmarked", false, 7, 1000L))

        val found = dao.getBookmarkByLink(link)
        assertNotNull(found)
        assertEquals("Bookmarked", found!!.title)
        // A positive id read back shows the stored row got its own id.
        assertEquals(true, found.id > 0)

        // Deleting the entity that was found removes the row, and the lookup by link then returns
        // null.
        dao.deleteBookmark(found)
        assertNull(dao.getBookmarkByLink(link))
    }

    @Test
    fun mediaLibraryQueriesReturnTheAskedRowsInTheAskedOrder() = runBlocking {
        dao.insertMediaItem(media(201, "b-clip", MediaType2.VIDEO, 30L, false))
        dao.insertMediaItem(media(202, "a-song", MediaType2.AUDIO, 10L, false))
        dao.insertMediaItem(media(203, "C-photo", MediaType2.IMAGE, 20L, false))
        dao.insertMediaItem(media(204, "hidden", MediaType2.VIDEO, 5L, true))

        // The library shows the public rows; names sort without regard to case.
        val byName = dao.queryPage(ItemQuery(ItemQuery.SortKey.NAME, ItemQuery.SortDirection.DES), 10, 0)
            .filter { it.id in 201L..204L }
        assertEquals(listOf("C-photo", "b-clip", "a-song"), byName.map { it.fileName })
        assertEquals(MediaType2.AUDIO, byName.last().mediaType)

        // Sorted oldest first with a page of 2, 204 has the oldest time (5) but is private, so it
        // must not be among the rows returned.
        val page = dao.queryPage(ItemQuery(ItemQuery.SortKey.TIME, ItemQuery.SortDirection.ASC), 2, 0)
            .filter { it.id in 201L..204L }
        assertEquals(true, page.size <= 2 && 204L !in page.map { it.id })

        // The private folder shows only the private rows.
        val private = dao.queryDownloading(ItemQuery(ItemQuery.SortKey.TIME, ItemQuery.SortDirection.ASC))
        assertEquals(listOf(204L), private.map { it.id }.filter { it in 201L..204L })
    }
}
