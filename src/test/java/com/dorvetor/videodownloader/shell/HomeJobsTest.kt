/*
 * Exercises jobs that HomeActivity runs outside any one tab: the download badge, shared links,
 * download notifications, update prompts, the rating prompt, exit confirmation, network loss and
 * unfilled ads. Events reach the activity through the default EventBus, and background results
 * through the database and the main looper. Remote settings come from ConfigManager, whose config
 * a test may swap only while an activity is created. Every activity built with home() is kept in
 * started, so tearDown can destroy it and stop Koin after each test.
 */
package com.dorvetor.videodownloader.shell

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.database.MediaLibraryItem
import app.download.event.DownloadCountEvent
import app.download.event.ExitConfirmEvent
import app.media2.MediaItem
import app.media2.MediaType2
import app.prefs.PreferenceStore
import appevent.RateEvent
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.home.HomeActivity
import com.dorvetor.videodownloader.waitUntil
import com.dorvetor.videodownloader.widget.RatingPrefs
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import ui.language.LanguageActivity
import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Controllers to shut down after each test; home() and the LanguageActivity test add to it,
     * while the players in playVideos close themselves.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** Ends the activities (they leave the EventBus), then Koin, as the app's own exit would. */
    @After
    fun tearDown() {
        // Koin is stopped last so the next test's application can start it again without a clash.
        started.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the IO work of the view models finish and their results reach the main thread. */
    private fun <T> waitFor(value: () -> T?): T {
        // At most 100 rounds of idle plus a 50 ms sleep, about five seconds, before failing; the
        // first non-null value ends the wait.
        repeat(100) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing arrived")
    }

    private fun home(intent: Intent? = null): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { started += it }

    @Test
    fun badgeShowsTheDownloadCount() {
        val home = home().get()
        EventBus.getDefault().post(DownloadCountEvent(3))
        // The event is posted on the main thread and checked with no idling, so the badge is
        // updated during post itself.
        val badge = home.binding.bottomBarHome.getBadge(R.id.item_progress)!!
        assertTrue(badge.isVisible)
        assertEquals(3, badge.number)
        // A count of zero hides the badge rather than showing 0.
        EventBus.getDefault().post(DownloadCountEvent(0))
        assertFalse(badge.isVisible)
    }

    @Test
    fun sharedLinkOpensInANewTab() {
        val link = "http://127.0.0.1/shared.html"
        home(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link))
        // The looper clock is moved three seconds on so any delayed handling of the shared intent
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The link counts as opened once a tab-history row with that URL appears.
        waitFor {
            runBlocking { AppDatabase.instance.getDao().getAllTabHistory() }.firstOrNull { it.linkUrl == link }
        }
    }

    @Test
    fun finishedDownloadNotificationOpensTheMedia() {
        // The library drops rows whose file is gone, so the download is a real file.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(10)) }
        runBlocking {
            // The row's id, 77, is the extra_download_id the notification intent carries below.
            AppDatabase.instance.getDao().insertMediaItem(
                MediaLibraryItem(77, "clip", file.path, "http://127.0.0.1/clip.mp4", ".mp4", "", 10L, 1L, 5L,
                    MediaType2.VIDEO, false, true, "http://127.0.0.1/")
            )
        }
        val controller = home()
        shadowOf(controller.get().application).checkActivities(true)
        // newIntent delivers the notification intent to the running activity as onNewIntent would,
        // with the status and download id extras.
        controller.newIntent(Intent().putExtra("extra_status", "STATUS_DOWNLOADED").putExtra("extra_download_id", 77))
        // The player is started after background work, so the queue is polled until an intent
        // shows up.
        val started = waitFor { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(DetailVideoPlayerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun forcedUpdatePromptLeadsToTheStore() {
        val config = RuntimeEnvironment.getApplication().assets.open("config").bufferedReader().readText()
        // Only force_version and min_force_version differ from the asset config, and the change is
        // read while the activity is created.
        ConfigManager.instance.loadConfig(JSONObject(config).put("force_version", 60).put("min_force_version", 50).toString(), false)
        val home = try {
            home().get()
        } finally {
            // The finally restores the asset config even if creation throws, since
            // ConfigManager.instance outlives this activity.
            ConfigManager.instance.loadConfig(config, false)
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // A forced prompt offers no cancel button.
        dialog.findViewById<TextView>(R.id.tvCancel).let { assertEquals(View.GONE, it.visibility) }
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        // The forced prompt stays until the app is updated.
        assertTrue(dialog.isShowing)
    }

    /**
     * Plays [count] WebM videos of 2 s (16x16 VP8 frames) in the player, each until a frame shows,
     * and closes it. The decoder passes the bytes through, and the surface stands in for the
     * screen's, which Robolectric's SurfaceView does not have; frames that play before it arrives
     * are skipped.
     */
    private fun playVideos(count: Int) {
        val vp8 = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_VP8) }
        // Registers a VP8 decoder under the name that addDecoder below then gives its behaviour.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.vp8.decoder")
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(vp8)
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        ShadowMediaCodec.addDecoder("test.vp8.decoder", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        // Builds one element: the id's bytes with BigInteger's leading zero dropped, an eight-byte
        // size whose first byte is 0x01, then the body. For id 0xD7 and a one-byte body this gives
        // D7, then 01 00 00 00 00 00 00 01, then that byte.
        fun element(id: Long, vararg body: ByteArray): ByteArray {
            val content = body.fold(ByteArray(0)) { all, part -> all + part }
            val idBytes = BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
            return idBytes + ByteBuffer.allocate(8).putLong(content.size.toLong() or (1L shl 56)).array() + content
        }
        fun number(id: Long, value: Int) = element(id, byteArrayOf(value.toByte()))
        // Fifty frames, each a 4-byte header carrying it * 40 in two bytes (frame 10 gives 0x01,
        // 0x90), followed by 32 zero bytes.
        val frames = (0 until 50).map { element(0xA3, byteArrayOf(0x81.toByte(), (it * 40 shr 8).toByte(), (it * 40).toByte(), 0x80.toByte()), ByteArray(32)) }
        val video = element(0x1A45DFA3, element(0x4282, "webm".toByteArray())) + element(0x18538067,
            element(0x1549A966, element(0x2AD7B1, byteArrayOf(0x0F, 0x42, 0x40))),
            element(0x1654AE6B, element(0xAE, number(0xD7, 1), number(0x83, 1), element(0x86, "V_VP8".toByteArray()),
                element(0xE0, number(0xB0, 16), number(0xBA, 16)))),
            element(0x1F43B675, number(0xE7, 0), *frames.toTypedArray()))
        for (id in 1L..count) {
            val file = File(RuntimeEnvironment.getApplication().filesDir, "clip$id.webm").apply { writeBytes(video) }
            val media = MediaItem(file.path, file.path, 2000, 1, file.length(), file.name, ".webm", MediaType2.VIDEO, false, false, "", id, linkPage = "")
            val player = Robolectric.buildActivity(DetailVideoPlayerActivity::class.java,
                DetailVideoPlayerActivity.newIntent(RuntimeEnvironment.getApplication(), media)).setup()
            // The rendered count is read before playback, so the wait ends on this video's frame
            // and not an earlier one.
            val rendered = RatingPrefs.instance.getVideoRendered()
            player.get().player.player!!.setVideoSurface(Surface(SurfaceTexture(0)))
            // Polls with 20 ms clock steps until the rendered-video count changes, passing the
            // player's state and error as the state text.
            waitUntil(state = { player.get().player.player!!.run { "state=$playbackState error=$playerError" } }, clockStep = Duration.ofMillis(20)) {
                RatingPrefs.instance.getVideoRendered() != rendered
            }
            player.pause().stop().destroy()
        }
    }

    @Test
    fun ratePromptSendsFiveStarsToTheStore() {
        val prefs = PreferenceStore.getInstance()
        prefs.put(false, RatingPrefs.instance.ratedKey)
        prefs.put(false, RatingPrefs.instance.firstShowKey)
        prefs.put(0, RatingPrefs.instance.videoRenderedKey)
        val controller = home()
        val home = controller.get()
        // Home is paused and stopped while the players opened by playVideos run, then restarted
        // and resumed to show the prompt.
        controller.pause().stop()
        // Plays as many videos as the remote rate threshold, each counted once it renders a frame.
        playVideos(ConfigManager.instance.getConfigRemote().getRateThreshold())
        controller.restart().resume()
        assertTrue(home.binding.lnRate.isShown)
        val rate = home.binding.rateView
        // Choosing five stars turns the button into the store-rating one.
        rate.findViewById<View>(R.id.ivStar5).performClick()
        val button = rate.findViewById<TextView>(R.id.tvRate)
        assertEquals(home.getString(R.string.rate_google_play), button.text.toString())
        button.performClick()
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        assertTrue(prefs.get(false, Boolean::class.java, RatingPrefs.instance.ratedKey))

        // A rated app is not asked again.
        prefs.put(ConfigManager.instance.getConfigRemote().getRateThreshold() - 1, RatingPrefs.instance.videoRenderedKey)
        home.hideRateView()
        // One second of looper time lets the hide complete before the next event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        EventBus.getDefault().post(RateEvent())
        assertFalse(home.binding.lnRate.isShown)
    }

    @Test
    fun secondBackPressExits() {
        val home = home().get()
        EventBus.getDefault().post(ExitConfirmEvent())
        // Idling lets the first press's toast be posted before it is read.
        idle()
        assertEquals(home.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        EventBus.getDefault().post(ExitConfirmEvent())
        // The second event, with no idling in between, finishes the activity.
        assertTrue(home.isFinishing)
    }

    @Test
    fun lostNetworkIsShownOnTheDownloadsTab() {
        val home = home().get()
        // The downloads tab is selected first, since that is where the loss is shown.
        home.binding.bottomBarHome.selectedItemId = R.id.item_progress
        idle()
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Wi-Fi capabilities on the active network plus a connectivity broadcast make a connected
        // state, which raises no toast.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        shadowOf(connectivity).setDefaultNetworkActive(false)
        // With the default network inactive and no network info, the next broadcast reads as
        // disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(home.getString(R.string.internet_disconnect), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun optionalUpdateCanWaitAndNoNewVersionAsksNothing() {
        home()
        // The unchanged config offers no update, so no dialog appears.
        assertEquals(null, ShadowDialog.getLatestDialog())

        val config = RuntimeEnvironment.getApplication().assets.open("config").bufferedReader().readText()
        // Only min_version and last_version change here, giving an optional prompt with a later
        // button.
        ConfigManager.instance.loadConfig(JSONObject(config).put("min_version", 50).put("last_version", 60).toString(), false)
        val home = try {
            home().get()
        } finally {
            ConfigManager.instance.loadConfig(config, false)
        }
        val dialog = ShadowDialog.getLatestDialog()
        val later = dialog.findViewById<TextView>(R.id.tvCancel)
        assertEquals(home.getString(R.string.update_later), later.text.toString())
        later.performClick()
        assertFalse(dialog.isShowing)
        // Choosing later dismisses the prompt without opening the store.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun ratePromptComesAtTheThresholdThenEveryInterval() {
        val prefs = PreferenceStore.getInstance()
        prefs.put(false, RatingPrefs.instance.ratedKey)
        prefs.put(false, RatingPrefs.instance.firstShowKey)
        prefs.put(0, RatingPrefs.instance.videoRenderedKey)
        val home = home().get()
        val config = ConfigManager.instance.getConfigRemote()
        val shownAt = mutableListOf<Int>()
        // Posts threshold + 2 × interval events, records the event numbers at which the prompt
        // shows, and hides it each time. With a threshold of 3 and an interval of 5 it loops 13
        // times and should record 3, 8 and 13.
        for (video in 1..config.getRateThreshold() + 2 * config.getRateInterval()) {
            EventBus.getDefault().post(RateEvent())
            if (home.binding.lnRate.isShown) {
                shownAt += video
                home.hideRateView()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        val first = config.getRateThreshold()
        assertEquals(listOf(first, first + config.getRateInterval(), first + 2 * config.getRateInterval()), shownAt)
    }

    @Test
    fun adsThatDoNotFillLeaveTheirFramesEmpty() {
        // LanguageActivity is built first, with its controller kept for tearDown; its banner frame
        // stays empty and hidden when no ad fills.
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().also { started += it }.get()
        idle()
        val banner = language.findViewById<FrameLayout>(R.id.frameAds)
        assertEquals(0, banner.childCount)
        assertEquals(View.GONE, banner.visibility)

        val home = home().get()
        idle()
        // The browser tab is found as the first child fragment of homeFragment whose view holds a
        // frameAds.
        val browserTab = home.homeFragment.childFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.frameAds) != null }
        // Unlike the language banner, only emptiness is checked here, not visibility.
        assertEquals(0, browserTab.requireView().findViewById<FrameLayout>(R.id.frameAds).childCount)
    }
}
