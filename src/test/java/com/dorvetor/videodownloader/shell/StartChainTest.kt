/*
 * Robolectric checks of the start path: launcher intent to splash, then to the language screen on
 * first run or straight to home later, plus the home bottom bar driving the pager. Every activity
 * built goes into StartFlow.started so tearDown can destroy it before stopping Koin's global
 * context.
 */
package com.dorvetor.videodownloader.shell

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppSettings
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import com.dorvetor.videodownloader.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.language.LanguageActivity

@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @After
    fun tearDown() {
        StartFlow.destroyAll()
        stopKoin()
    }

    @Test
    fun firstRunGoesThroughTheLanguageScreenToHome() {
        // A true first-language flag is what routes the splash to the language screen; the second
        // test sets false.
        PreferenceStore.getInstance().put(true, "KEY_FIRST_LANGUAGE")
        val launcher = StartFlow.launcherIntent()
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val (_, toLanguage) = StartFlow.run(launcher)
        assertEquals(LanguageActivity::class.java.name, toLanguage!!.component!!.className)

        // Built by hand instead of through run, since home only starts after the clicks below.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().also { StartFlow.started += it }.get()
        val list = language.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView only creates view holders after measure and layout, so this is needed
        // before row 1 can be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The second row is English; the first is the device language.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        language.findViewById<View>(R.id.imageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val toHome = shadowOf(language).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)
        // CLEAR_TASK leaves home as the task's only activity, so back cannot return to earlier
        // screens.
        assertTrue(toHome.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("en", AppSettings.getLanguageCode())
        // The default true passed to get means a missing key would also fail this check.
        assertFalse(PreferenceStore.getInstance().get(true, Boolean::class.java, "KEY_FIRST_LANGUAGE"))
        assertTrue(language.isFinishing)
    }

    @Test
    fun laterRunGoesStraightHome() {
        PreferenceStore.getInstance().put(false, "KEY_FIRST_LANGUAGE")
        val (splash, next) = StartFlow.run(StartFlow.launcherIntent())
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun eachBottomBarItemShowsItsPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { StartFlow.started += it }.get()
        val pager = home.binding.viewpagerMain
        for ((item, page) in listOf(R.id.item_progress to 1, R.id.item_library to 2, R.id.item_tab to 0)) {
            home.binding.bottomBarHome.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, pager.currentItem)
            // FragmentStateAdapter tags each fragment "f" plus its item id, by default the
            // position, so this finds the fragment of the page shown.
            assertTrue(home.supportFragmentManager.findFragmentByTag("f$page")!!.isResumed)
        }
    }
}
