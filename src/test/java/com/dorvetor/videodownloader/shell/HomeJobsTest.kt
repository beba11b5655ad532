package com.dorvetor.videodownloader.shell

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.database.MediaLibraryItem
import app.download.event.DownloadCountEvent
import app.download.event.ExitConfirmEvent
import app.media2.MediaType2
import app.prefs.PreferenceStore
import appevent.RateEvent
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.home.HomeActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import ui.language.LanguageActivity
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val started = mutableListOf<ActivityController<*>>()

    /** Ends the activities (they leave the EventBus), then Koin, as the app's own exit would. */
    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the IO work of the view models finish and their results reach the main thread. */
    private fun <T> waitFor(value: () -> T?): T {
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
        val badge = home.binding.bottomBarHome.getBadge(R.id.item_progress)!!
        assertTrue(badge.isVisible)
        assertEquals(3, badge.number)
        EventBus.getDefault().post(DownloadCountEvent(0))
        assertFalse(badge.isVisible)
    }

    @Test
    fun sharedLinkOpensInANewTab() {
        val link = "http://127.0.0.1/shared.html"
        home(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor {
            runBlocking { AppDatabase.instance.getDao().getAllTabHistory() }.firstOrNull { it.linkUrl == link }
        }
    }

    @Test
    fun finishedDownloadNotificationOpensTheMedia() {
        // The library drops rows whose file is gone, so the download is a real file.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(10)) }
        runBlocking {
            AppDatabase.instance.getDao().insertMediaItem(
                MediaLibraryItem(77, "clip", file.path, "http://127.0.0.1/clip.mp4", ".mp4", "", 10L, 1L, 5L,
                    MediaType2.VIDEO, false, true, "http://127.0.0.1/")
            )
        }
        val controller = home()
        shadowOf(controller.get().application).checkActivities(true)
        controller.newIntent(Intent().putExtra("extra_status", "STATUS_DOWNLOADED").putExtra("extra_download_id", 77))
        val started = waitFor { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(DetailVideoPlayerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun forcedUpdatePromptLeadsToTheStore() {
        val config = RuntimeEnvironment.getApplication().assets.open("config").bufferedReader().readText()
        ConfigManager.instance.loadConfig(JSONObject(config).put("force_version", 60).put("min_force_version", 50).toString(), false)
        val home = try {
            home().get()
        } finally {
            ConfigManager.instance.loadConfig(config, false)
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tvCancel).let { assertEquals(View.GONE, it.visibility) }
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        // The forced prompt stays until the app is updated.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun ratePromptSendsFiveStarsToTheStore() {
        val prefs = PreferenceStore.getInstance()
        prefs.put(false, RatingPrefs.instance.ratedKey)
        prefs.put(false, RatingPrefs.instance.firstShowKey)
        prefs.put(ConfigManager.instance.getConfigRemote().getRateThreshold() - 1, RatingPrefs.instance.videoRenderedKey)
        val home = home().get()
        EventBus.getDefault().post(RateEvent())
        assertTrue(home.binding.lnRate.isShown)
        val rate = home.binding.rateView
        rate.findViewById<View>(R.id.ivStar5).performClick()
        val button = rate.findViewById<TextView>(R.id.tvRate)
        assertEquals(home.getString(R.string.rate_google_play), button.text.toString())
        button.performClick()
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        assertTrue(prefs.get(false, Boolean::class.java, RatingPrefs.instance.ratedKey))

        // A rated app is not asked again.
        prefs.put(ConfigManager.instance.getConfigRemote().getRateThreshold() - 1, RatingPrefs.instance.videoRenderedKey)
        home.hideRateView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        EventBus.getDefault().post(RateEvent())
        assertFalse(home.binding.lnRate.isShown)
    }

    @Test
    fun secondBackPressExits() {
        val home = home().get()
        EventBus.getDefault().post(ExitConfirmEvent())
        idle()
        assertEquals(home.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        EventBus.getDefault().post(ExitConfirmEvent())
        assertTrue(home.isFinishing)
    }

    @Test
    fun lostNetworkIsShownOnTheDownloadsTab() {
        val home = home().get()
        home.binding.bottomBarHome.selectedItemId = R.id.item_progress
        idle()
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(home.getString(R.string.internet_disconnect), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun optionalUpdateCanWaitAndNoNewVersionAsksNothing() {
        home()
        assertEquals(null, ShadowDialog.getLatestDialog())

        val config = RuntimeEnvironment.getApplication().assets.open("config").bufferedReader().readText()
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
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().also { started += it }.get()
        idle()
        val banner = language.findViewById<FrameLayout>(R.id.frameAds)
        assertEquals(0, banner.childCount)
        assertEquals(View.GONE, banner.visibility)

        val home = home().get()
        idle()
        val browserTab = home.homeFragment.childFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.frameAds) != null }
        assertEquals(0, browserTab.requireView().findViewById<FrameLayout>(R.id.frameAds).childCount)
    }
}
