/*
 * Robolectric tests for the image viewer and the audio/video player. Each test starts the activity
 * directly with an intent built from a file written by addMedia. The activity is then driven
 * through its buttons and its share/delete popup. item builds the MediaItem extra. clickMenu opens
 * a popup and taps a row of its list. subscriber records the timeMillis of every DELETE
 * DownloadEvent posted while it is registered, and each delete test expects exactly [7], the value
 * used for both the addMedia id and the item.
 */
package com.dorvetor.videodownloader.library

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.download.event.DownloadEvent
import app.media2.MediaItem
import app.media2.MediaType2
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.latestWindow
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.detailmedia.image.ImageDetailActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    @Before
    fun storage() = deviceStorage()

    @After
    fun close() = closeAll()

    /**
     * If the file has no extension, ".jpg" is used instead: the private photo is stored as
     * "photo", so its item still gets ".jpg".
     */
    private fun item(file: File, type: MediaType2, private: Boolean = false) = MediaItem(
        file.absolutePath, file.absolutePath, 60_000, 1, file.length(), file.name, "." + file.extension.ifEmpty { "jpg" },
        type, false, private, "", 7, linkPage = ""
    )

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private val deleted = ArrayList<Long>()
    private val subscriber = object {
        @Subscribe
        fun on(event: DownloadEvent) {
            // Events of any other type are ignored, so only deletions are counted.
            if (event.event == DownloadEvent.EventType.DELETE) deleted += event.timeMillis
        }
    }

    /** Opens the share/delete menu from its button and picks the row at [position]. */
    private fun clickMenu(activity: android.app.Activity, anchor: View, position: Int) {
        // In every test, position 0 of the popup list shares and position 1 deletes.
        anchor.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup's list is found by walking the newest window's view tree.
        val list = activity.latestWindow().findListView()!!
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The search is depth-first in child order and returns the first ListView it meets, or null if
     * there is none.
     */
    private fun View.findListView(): ListView? = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findListView() }
        else -> null
    }

    @Test
    fun imageViewerShowsSharesAndDeletes() {
        val file = addMedia(7, "photo.jpg", MediaType2.IMAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity::class.java).putExtra("extra_media_info", item(file, MediaType2.IMAGE))
        val activity = start(ImageDetailActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("photo.jpg", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // A file that is not private opens without the PIN frame.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.framePIN).visibility)

        clickMenu(activity, activity.findViewById(R.id.ivOption), 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        EventBus.getDefault().register(subscriber)
        // The subscriber is registered only around the delete tap, so the list holds just the
        // event from this viewer.
        clickMenu(activity, activity.findViewById(R.id.ivOption), 1)
        EventBus.getDefault().unregister(subscriber)
        assertFalse(file.exists())
        assertTrue(activity.isFinishing)
        assertEquals(listOf(7L), deleted)
    }

    @Test
    fun aPrivateImageAsksForThePin() {
        // The PIN is saved before the activity starts, so the viewer has a PIN to check.
        savePin(1, 2, 3, 4)
        val file = addMedia(7, "photo.jpg", MediaType2.IMAGE, private = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity::class.java).putExtra("extra_media_info", item(file, MediaType2.IMAGE, private = true))
        val activity = start(ImageDetailActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val pin = activity.findViewById<View>(R.id.framePIN)
        assertEquals(View.VISIBLE, pin.visibility)
        // The digit buttons are found by resource name, tvNumber1 to tvNumber4; entering 1, 2, 3,
        // 4 matches the saved PIN, which hides the frame and keeps the viewer open.
        for (d in listOf(1, 2, 3, 4)) pin.findViewById<View>(activity.resources.getIdentifier("tvNumber$d", "id", activity.packageName)).performClick()
        assertEquals(View.GONE, pin.visibility)
        assertFalse(activity.isFinishing)
    }

    /** A real 30 s WAV file (8 kHz, 8-bit mono silence), which the player can prepare. */
    private fun writeWav(file: File) {
        // 8000 samples a second for 30 s, one byte each, gives 240,000 data bytes.
        val data = 8000 * 30
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data)
        // The header is followed by data bytes that are all 128, the midpoint of unsigned 8-bit
        // samples.
        file.writeBytes(header.array() + ByteArray(data) { 128.toByte() })
    }

    @Test
    fun playerPlaysPausesSeeksReplaysRotatesAndCloses() {
        // addMedia writes placeholder bytes and the row; writeWav then replaces the bytes with a
        // file the player can decode.
        val file = addMedia(7, "song.wav", MediaType2.AUDIO).also { writeWav(it) }
        val intent = DetailVideoPlayerActivity.newIntent(RuntimeEnvironment.getApplication(), item(file, MediaType2.AUDIO))
        val activity = start(DetailVideoPlayerActivity::class.java, intent)
        val player = activity.player.player!!
        assertEquals("song.wav", activity.findViewById<TextView>(R.id.titleText).text.toString())
        // The state lambda supplies the playback state and error as extra detail for this wait.
        waitUntil(state = { "${player.playbackState} ${player.playerError}" }) { player.isPlaying }
        // The 30 s length of the WAV shows as "00:30".
        assertEquals("00:30", activity.findViewById<TextView>(R.id.durationText).text.toString())

        activity.findViewById<View>(R.id.imagePlay).performClick()
        assertFalse(player.playWhenReady)
        // Back to the start first: how far the player got before the pause depends on the machine,
        // and may be more than one step back.
        waitUntil { activity.findViewById<View>(R.id.imagePrevious).performClick(); player.currentPosition == 0L }
        activity.findViewById<View>(R.id.imageNext).performClick()
        // From position 0, one Next lands between 10 and 11 s, which shows as "00:10"; one
        // Previous then goes back below 1 s.
        waitUntil { player.currentPosition in 10_000L..11_000L }
        assertEquals("00:10", activity.findViewById<TextView>(R.id.positionText).text.toString())
        activity.findViewById<View>(R.id.imagePrevious).performClick()
        waitUntil { player.currentPosition < 1_000L }
        activity.findViewById<View>(R.id.imagePlay).performClick()
        assertTrue(player.playWhenReady)

        // The end leaves the player paused at the start, and Play plays the file again.
        repeat(2) { activity.findViewById<View>(R.id.imageNext).performClick() }
        // Two Next taps skip about 20 s, and the rest of the 30 s file then plays out; the timeout
        // allows for that real-time playback.
        waitUntil(20_000) { !player.playWhenReady }
        assertEquals(0L, player.currentPosition)
        activity.findViewById<View>(R.id.imagePlay).performClick()
        waitUntil(state = { "${player.playbackState} ${player.playWhenReady}" }) { player.isPlaying }

        activity.findViewById<View>(R.id.imageFullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        EventBus.getDefault().register(subscriber)
        clickMenu(activity, activity.findViewById(R.id.imageShare), 1)
        EventBus.getDefault().unregister(subscriber)
        assertFalse(file.exists())
        assertEquals(listOf(7L), deleted)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playerCloseButtonFinishes() {
        val file = addMedia(7, "song.mp3", MediaType2.AUDIO)
        // The file holds only addMedia's placeholder bytes, so this test does not wait for
        // playback and only checks that the close button finishes the activity.
        val intent = DetailVideoPlayerActivity.newIntent(RuntimeEnvironment.getApplication(), item(file, MediaType2.AUDIO))
        val activity = start(DetailVideoPlayerActivity::class.java, intent)
        activity.findViewById<View>(R.id.imageClose).performClick()
        assertTrue(activity.isFinishing)
    }
}
