/*
 * Drives the app's download sheets end to end under Robolectric. A HomeActivity fetches from a
 * local MockWebServer, and the test checks the files on disk, the database rows, the notifications
 * and the player. Each test shows a sheet through MediaDialogLauncher and waits for it by fragment
 * tag with shownSheet. It then clicks the sheet's views and answers the permission request with
 * answerPermissions. Finally it polls with waitFor, which also runs the services Robolectric only
 * records. The CleanState rule keeps each test from reusing the download service of an earlier
 * test in the same JVM.
 */
package com.dorvetor.videodownloader.download

import app.database.DownloadStatus
import app.download.MediaUtils
import app.download.dialog.DownloadOneVideoDialog
import app.ui.binding.ZalleTiaBinding
import app.zalletia.MultiFileDialog
import org.junit.Assert.assertFalse
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import com.dorvetor.videodownloader.media.loadFound
import com.dorvetor.videodownloader.media.reported
import app.media2.MediaItem
import app.media2.MediaType2
import app.ui.media.MediaDialogLauncher
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.home.HomeActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.row
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadSheetTest {

    @get:Rule
    val clean = CleanState()

    /**
     * Builds one video MediaInfo in which only the name, the source and the quality vary. Two
     * calls with the same name and different qualities therefore make one collection of
     * alternatives.
     */
    private fun media(name: String, url: String, quality: String) = MediaInfo(
        name = name, videoSrc = url, imageSrc = null, quality = quality, thumbnail2 = null,
        fileExtension = ".mp4", mediaType = MediaType2.VIDEO, createAt = 1L, linkPage = "https://page.test/watch",
        localSrc = ""
    )

    @Test
    fun downloadStartedFromTheSheetEndsOnDiskWithItsRows() {
        val server = localServer()
        // The body is 12 characters repeated 5000 times, which is 60000 bytes. The sheet shows
        // 60000 / 1024 = 58.59 as 58.6KB.
        val body = "video-bytes ".repeat(5000)
        // The sheet also asks each quality for its size, so every request gets the body.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
        })
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the sheet.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()

        // Two qualities open the single-video sheet; the better one starts selected.
        val collection = MediaCollection(arrayListOf(
            media("clip", server.url("/360.mp4").toString(), "360p"),
            media("clip", server.url("/720.mp4").toString(), "720p")
        ), "clip")
        MediaDialogLauncher().showMediaDialog(activity.supportFragmentManager, MediaWrapInfo(arrayListOf(collection)))
        // The dialog is shown asynchronously, so shownSheet polls until the fragment tagged
        // ONEVIDEO is attached; reading it at once could find nothing.
        val sheet = activity.shownSheet<DownloadOneVideoDialog>("ONEVIDEO")
        // Each quality shows its size once the sheet has asked the server for it.
        waitFor { sheet.adapter.items.all { it!!.fileSize == body.length.toLong() } }
        assertEquals("58.6KB", sheet.mViewBinding.rcvQuality.row(0).findViewById<TextView>(R.id.tvLength).text.toString())
        sheet.mViewBinding.lnDownload.performClick()
        // Download asks for the media permissions and, since Android 13, for notifications.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Grants all four requested permissions and delivers the result to the activity, which
        // lets the download begin.
        activity.answerPermissions()

        // The download runs on FileDownloader's service, which Services.run starts inside waitFor.
        // A COMPLETED row is what this test polls for to know it finished.
        waitFor { downloadRows().any { it.status == DownloadStatus.COMPLETED } }
        // takeRequest with a zero timeout returns null once the recorded requests run out, which
        // ends the sequence. A GET for /720.mp4 shows that the preselected quality was the one
        // fetched, whatever requests the size lookups made.
        assertTrue(generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.any { it.path == "/720.mp4" && it.method == "GET" })
        // single() also asserts that one start created exactly one download row.
        val row = downloadRows().single()
        // The file is saved in the VIDEO folder under the media name plus its extension.
        val file = File(MediaUtils.downloadDirectory, "VIDEO/clip.mp4")
        assertEquals(body, file.readText())
        // The library entry is keyed by the download id. It is polled for because it may appear
        // after the row turns COMPLETED.
        waitFor { runBlocking { dao.getMediaLibraryItemById(row.downloadId.toLong()) } != null }
        assertEquals(file.path, runBlocking { dao.getMediaLibraryItemById(row.downloadId.toLong()) }!!.path)
        // The finished download is announced under its file name.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        val done = notifications.first {
            it.extras.getString(Notification.EXTRA_TITLE) == "clip.mp4" && it.extras.getString(Notification.EXTRA_TEXT) == "Download completed"
        }
        // Its tap opens the file in the player.
        controller.newIntent(shadowOf(done.contentIntent).savedIntent)
        // Handing the notification's saved intent to the running activity through newIntent stands
        // in for a tap, after which the activity starts the player.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(DetailVideoPlayerActivity::class.java.name, player.component!!.className)
        // The player gets a MediaItem under extra_media_info that points at the path just written.
        assertEquals(file.path, player.getParcelableExtra<MediaItem>("extra_media_info")!!.path)
        server.shutdown()
    }

    @Test
    fun sheetNamesAroundFilesOnDiskAndRenameRefusesATakenName() {
        // These files exist before the sheet opens. clip.mp4 forces a new name, and taken.mp4 is
        // the name the rename later collides with.
        val folder = File(MediaUtils.downloadDirectory, "VIDEO").apply { mkdirs() }
        File(folder, "clip.mp4").writeText("old")
        File(folder, "taken.mp4").writeText("old")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Nothing is downloaded in this test; it checks only naming and renaming.
        val collection = MediaCollection(arrayListOf(
            media("clip", "http://127.0.0.1:1/a.mp4", "360p"), media("clip", "http://127.0.0.1:1/b.mp4", "720p")), "clip")
        MediaDialogLauncher().showMediaDialog(activity.supportFragmentManager, MediaWrapInfo(arrayListOf(collection)))
        val sheet = activity.shownSheet<DownloadOneVideoDialog>("ONEVIDEO")

        // "clip.mp4" exists, so the chosen quality gets a numbered name and cannot overwrite it.
        val chosen = sheet.adapter.items.single { it!!.selected }!!
        // Because clip.mp4 exists, the selected item gets a numbered name such as clip1.
        assertTrue(chosen.name!!.matches(Regex("clip\\d+")))
        assertEquals(chosen.name, sheet.mViewBinding.tvTitleVideo.text.toString())

        // Opens the rename dialog from the sheet, types the name and confirms. It then idles the
        // main looper so the toast or the new title is in place before the assertions.
        fun rename(to: String) {
            sheet.mViewBinding.lnRename.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edtFileName).setText(to)
            dialog.findViewById<View>(R.id.tvOk).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Renaming to taken collides with taken.mp4. A toast quotes the name, and the item keeps
        // its numbered clip name.
        rename("taken")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"taken\""))
        assertTrue(chosen.name!!.startsWith("clip"))
        rename("holiday")
        assertEquals("holiday", chosen.name)
        assertEquals("holiday", sheet.mViewBinding.tvTitleVideo.text.toString())
    }

    @Test
    fun severalFilesFromOnePageDownloadUnderNamesOfTheirOwn() {
        val server = localServer()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("bytes of ${request.path}")
        })
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The page's script reports the files it found together, joined by the app's separator.
        val found = reported { onProcessCommon(listOf("a", "b", "c").joinToString(".01mfdas12-+") { server.url("/$it.mp4").toString() }) }
        // The three URLs arrive as one joined string. found.single() expects the bridge to report
        // it once, and loadFound turns it into the media shown by the multi-file sheet.
        val files = loadFound(found.single())
        MediaDialogLauncher().showMediaDialog(activity.supportFragmentManager, files.data!!)
        val sheet = activity.shownSheet<MultiFileDialog>("MultiFile")
        // The sheet's views are reached by binding its root view again.
        val binding = sheet.view!!.let { ZalleTiaBinding.bind(it) }

        // Nothing starts selected; one tap enables download, select all takes every file.
        assertFalse(binding.tvDownload.isEnabled)
        // Tapping row 1 selects that one file. That enables download while select all stays
        // unchecked.
        binding.rcvQuality.row(1).performClick()
        assertTrue(binding.tvDownload.isEnabled)
        assertFalse(binding.cbSelectAll.isChecked)
        binding.cbSelectAll.performClick()
        assertEquals(3, sheet.adapter.selected().map { it.name }.distinct().size)

        // Refused notifications leave the downloads to run without them.
        binding.tvDownload.performClick()
        // Only POST_NOTIFICATIONS is refused; the media permissions are granted.
        activity.answerPermissions(Manifest.permission.POST_NOTIFICATIONS)
        waitFor { downloadRows().count { it.status == DownloadStatus.COMPLETED } == 3 }
        val saved = File(MediaUtils.downloadDirectory, "VIDEO").listFiles()!!.map { it.readText() }
        // Each body names its own path. So the sorted contents matching a, b and c prove that all
        // three arrived, each in a separate file.
        assertEquals(listOf("a", "b", "c").map { "bytes of /$it.mp4" }, saved.sorted())
        server.shutdown()
    }
}
