/*
 * Robolectric tests for the library page of the home screen. Each test seeds files and their
 * media_library rows with addMedia, then calls openLibrary, which sets home and fragment for the
 * other helpers. It then works the page through row clicks, the more-option popup and dialogs, and
 * checks the result three ways: the files on disk, the database rows read by rows(), and the
 * visible list. Waits go through waitUntil because the list, the files and the rows change after a
 * click returns.
 */
package com.dorvetor.videodownloader.library

import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.MediaUtils
import app.event.EventGoToWebsite
import app.library.jobs.LibraryFragment
import app.media2.MediaItem
import app.media2.MediaType2
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.latestWindow
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.home.HomeActivity
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.PrivateActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    @Before
    fun storage() = deviceStorage()

    @After
    fun close() = closeAll()

    private lateinit var home: HomeActivity
    /**
     * Both lateinit fields are set only by openLibrary, so the row helpers and the tests must call
     * it first; reading them earlier throws.
     */
    private lateinit var fragment: LibraryFragment

    /** Opens the library page of the home screen and waits for [count] rows (files plus the ad row). */
    private fun openLibrary(count: Int): RecyclerView {
        // start records the controller, so closeAll destroys the activity after the test.
        home = start(HomeActivity::class.java)
        home.binding.bottomBarHome.findViewById<View>(R.id.item_library).performClick()
        // Idling the main looper lets the page switch run and the library fragment get attached
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if the fragment under this tag is missing or of another type.
        fragment = home.supportFragmentManager.findFragmentByTag("f2") as LibraryFragment
        val list = fragment.mViewBinding.rcvMediaLibrary
        // The count includes the ad row, so three files give 4, as in the first test.
        waitUntil { list.adapter!!.itemCount == count }
        return list
    }

    /**
     * Tests never call this for position 1, which the first test's comment says is the ad row.
     */
    private fun RecyclerView.name(position: Int) = row(position).findViewById<TextView>(R.id.tvFileName).text.toString()

    /** Opens the more-option popup of a row and taps one of its options. */
    private fun RecyclerView.option(position: Int, option: Int) {
        row(position).findViewById<View>(R.id.ivMoreOption).performClick()
        // The popup is found as the activity's newest window, so this must follow the more-option
        // tap directly.
        home.latestWindow().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun libraryListsTheDownloadsAndSortsSelectsAndShowsTheStorage() {
        // Ids 1, 2, 3 are also the create times, so the default order is b, a, c while name order
        // is a, b, c; the two sorts therefore give different lists.
        addMedia(1, "b_clip.mp4", MediaType2.VIDEO)
        addMedia(2, "a_photo.jpg", MediaType2.IMAGE)
        addMedia(3, "c_song.mp3", MediaType2.AUDIO)
        val list = openLibrary(4)
        // Oldest first by default; the ad row sits at position 1.
        assertEquals(listOf("b_clip.mp4", "a_photo.jpg", "c_song.mp3"), listOf(list.name(0), list.name(2), list.name(3)))
        assertEquals(View.GONE, fragment.mViewBinding.lnEmpty.visibility)

        // The dialog picks name order, then descending, then OK, so the expected order is c_song,
        // b_clip, a_photo.
        fragment.mViewBinding.ivSort.performClick()
        latestDialog().click(R.id.lnName)
        latestDialog().click(R.id.lnDes)
        latestDialog().click(R.id.tvOk)
        waitUntil { list.name(0) == "c_song.mp3" }
        assertEquals(listOf("c_song.mp3", "b_clip.mp4", "a_photo.jpg"), listOf(list.name(0), list.name(2), list.name(3)))

        // A long click starts selection mode, which shows the selected count in the title and
        // reveals the delete button.
        list.row(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 selected", fragment.mViewBinding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, fragment.mViewBinding.ivDelete.visibility)
        // The pattern accepts any size values, as long as both end in "B" and the text ends in "
        // used".
        assertTrue(fragment.mViewBinding.tvStorage.text.toString(), fragment.mViewBinding.tvStorage.text.matches(Regex(".+B/.+B used")))
        fragment.mViewBinding.ivSelectedAll.performClick()
        // Select-all counts the three files only; the ad row is not part of the count.
        assertEquals("3 selected", fragment.mViewBinding.tvTitle.text.toString())

        fragment.mViewBinding.ivDelete.performClick()
        latestDialog().click(R.id.tvConfirm)
        // Both waits are needed: the rows go first, and the empty view appears only once the list
        // has caught up.
        waitUntil { rows().isEmpty() }
        waitUntil { fragment.mViewBinding.lnEmpty.visibility == View.VISIBLE }
    }

    @Test
    fun renameChangesTheFileAndItsRow() {
        val file = addMedia(1, "clip.mp4", MediaType2.VIDEO)
        val list = openLibrary(2)
        list.option(0, R.id.lnRename)
        val dialog = latestDialog()
        // The dialog shows the name without its extension, and the extension is kept on save.
        assertEquals("clip", dialog.findViewById<EditText>(R.id.edtFileName).text.toString())
        dialog.findViewById<EditText>(R.id.edtFileName).setText("holiday/1")
        dialog.click(R.id.tvOk)

        // The slash typed into the name is expected to become an underscore, keeping the file in
        // the same folder.
        val renamed = File(file.parent, "holiday_1.mp4")
        waitUntil { renamed.exists() }
        assertFalse(file.exists())
        // Both the stored name and the path must follow the rename, not just the file on disk.
        waitUntil { rows().single().fileName == "holiday_1.mp4" }
        assertEquals(renamed.absolutePath, rows().single().path)
        waitUntil { list.name(0) == "holiday_1.mp4" }
    }

    @Test
    fun deleteRemovesTheFileAndItsRow() {
        val file = addMedia(1, "clip.mp4", MediaType2.VIDEO)
        // A second file keeps the list from going empty, so the test can check which row survives.
        addMedia(2, "other.mp4", MediaType2.VIDEO)
        val list = openLibrary(3)
        list.option(0, R.id.lnDelete)
        latestDialog().click(R.id.tvConfirm)
        waitUntil { !file.exists() && rows().map { it.id } == listOf(2L) }
        // One file plus the ad row leaves 2 items.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("other.mp4", list.name(0))
    }

    @Test
    fun shareOpenPageAndPathActions() {
        val file = addMedia(1, "clip.mp4", MediaType2.VIDEO, page = "https://example.com/watch")
        val list = openLibrary(2)

        list.option(0, R.id.lnShare)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI must come from the app's FileProvider, which is why deviceStorage puts
        // the Download folder under external storage.
        assertEquals("com.dorvetor.videodownloader.fileProvider", uri.authority)

        val pages = ArrayList<String>()
        // EventBus delivers on the posting thread by default, so the event reaches the list before
        // the option call returns; registering only around that call keeps other events out.
        val subscriber = object {
            @Subscribe
            fun on(event: EventGoToWebsite) {
                pages += event.link
            }
        }
        EventBus.getDefault().register(subscriber)
        list.option(0, R.id.lnGotoPage)
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf("https://example.com/watch"), pages)

        list.option(0, R.id.lnDownloadPath)
        assertEquals(file.absolutePath, latestDialog().findViewById<TextView>(R.id.tvContent).text.toString())

        // With activity checks on, starting an activity that is not declared makes startActivity
        // fail, so the player must be a real, declared target.
        shadowOf(home.application).checkActivities(true)
        list.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(DetailVideoPlayerActivity::class.java.name, open.component!!.className)
        // The player gets the tapped row's MediaItem, and its mediaId is the row id 1.
        assertEquals(1L, open.getParcelableExtra<MediaItem>("extra_media_info")!!.mediaId)
    }

    @Test
    @Config(shadows = [ReselectingMediaExtractor::class])
    fun convertToAudioWritesAnM4aWithALibraryRow() {
        val video = addMedia(1, "talk.mp4", MediaType2.VIDEO)
        // The shadow extractor gets an AAC track (44100 Hz, 2 channels, 4096 bytes of samples) for
        // the video's path, so the conversion finds audio in the placeholder file.
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.absolutePath), format, ByteArray(4096) { it.toByte() })
        val list = openLibrary(2)
        list.option(0, R.id.lnConvertAudio)

        // The output goes to the AUDIO folder as "audio_convert_" plus the source name, with
        // ".m4a" in place of ".mp4".
        val audio = File(MediaUtils.downloadDirectory, "AUDIO/audio_convert_talk.m4a")
        waitUntil { rows().size == 2 }
        assertTrue(audio.length() > 0)
        val row = rows().single { it.path == audio.absolutePath }
        assertFalse(row.isPrivate)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Converted to audio" }
        // Two files plus the ad row give 3 items.
        waitUntil { list.adapter!!.itemCount == 3 }
    }

    @Test
    fun moveToPrivateAsksForAPinFirstThenHidesTheFile() {
        val file = addMedia(1, "clip.mp4", MediaType2.VIDEO)
        val list = openLibrary(2)
        shadowOf(home.application).checkActivities(true)
        list.option(0, R.id.lnAddToPrivate)
        // Without a saved PIN, the first tap opens the PIN screen in set-PIN mode and leaves the
        // file where it is.
        val setPin = shadowOf(home).nextStartedActivity
        assertEquals(PrivateActivity::class.java.name, setPin.component!!.className)
        assertTrue(setPin.getBooleanExtra("extra_set_pin", false))
        assertTrue(file.exists())

        savePin(1, 2, 3, 4)
        list.option(0, R.id.lnAddToPrivate)
        // A private file keeps its name without the extension, the same form addMedia uses for
        // private files.
        val hidden = File(file.parent, "clip")
        waitUntil { hidden.exists() && rows().single().isPrivate }
        assertFalse(file.exists())
        assertEquals(hidden.absolutePath, rows().single().path)
        // The now-private file leaves the public list, so the empty view shows.
        waitUntil { fragment.mViewBinding.lnEmpty.visibility == View.VISIBLE }
    }
}
