/*
 * Checks the settings screen end to end: the values shown at start, the search-engine and language
 * dialogs, and the ad-block switch as seen by a separately built MediaWebViewClient. It also
 * covers clearing history through the database and the screens its rows open. Each test builds a
 * fresh SettingActivity with open(). Dialogs are reached through ShadowDialog's latest dialog and
 * started activities through the shadow's queue. State written by one step (AppSettings, the
 * database, the saved language) is read back by the next.
 */
package com.dorvetor.videodownloader.screens

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.HistoryItem
import app.download.MediaUtils
import app.media.MediaWebViewClient
import app.prefs.AppSettings
import app.searchengine.SearchEngineItem
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.ui.base.PolicyActivity
import com.dorvetor.videodownloader.ui.home.HomeActivity
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingActivity
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import com.dorvetor.videodownloader.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.language.Language

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * checkActivities(true) makes a startActivity call throw when its target is not a registered
     * activity, so the tutorial, policy and restart checks also show that those intents resolve.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .also { shadowOf(it.application).checkActivities(true) }

    private fun SettingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsDownloadFolderVersionAndSearchEngine() {
        val activity = open()
        // The screen shows MediaUtils.downloadDirectory as it stands; with no saved settings the
        // engine is Google and ad blocking is on.
        assertEquals(MediaUtils.downloadDirectory, activity.text(R.id.tvDownloadLocation))
        assertEquals("Version 2.2.9", activity.text(R.id.tvVersion))
        assertEquals("Google", activity.text(R.id.tvSearchEngine))
        assertEquals("On", activity.text(R.id.tvStatusBlockAds))
    }

    @Test
    fun chosenSearchEngineIsSavedAndShown() {
        val activity = open()
        activity.findViewById<View>(R.id.lnSearchEngine).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val engines = dialog.findViewById<RecyclerView>(R.id.rcvSearchEngine)
        // Rows are picked by enum position, so this relies on the dialog listing engines in
        // SearchEngineType order; tvOk then confirms and closes the dialog.
        engines.row(SearchEngineItem.SearchEngineType.BING.ordinal).performClick()
        dialog.findViewById<View>(R.id.tvOk).performClick()

        assertEquals("Bing", activity.text(R.id.tvSearchEngine))
        assertEquals(SearchEngineItem.SearchEngineType.BING, AppSettings.currentSearchEngine())
        assertFalse(dialog.isShowing)
    }

    /**
     * Builds a bare subresource GET with no headers and no gesture; only the URL varies between
     * calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun adBlockSwitchDecidesWhetherAdHostsAreBlockedWhenPagesLoad() {
        val activity = open()
        val pages = MediaWebViewClient()
        val ad = request("https://ad.doubleclick.net/banner.js")
        // The hosts list loads in the background at start; with the default (on) ad hosts get an empty answer.
        waitUntil { pages.shouldInterceptRequest(null, ad) != null }
        // A null answer lets the WebView fetch the page itself, so hosts outside the list pass
        // through even with blocking on.
        assertNull(pages.shouldInterceptRequest(null, request("https://site.example/page")))

        activity.findViewById<View>(R.id.lnBlockAds).performClick()
        assertEquals("Off", activity.text(R.id.tvStatusBlockAds))
        // The same client, built before the click, now lets the ad host through, so the switch is
        // read on each request rather than when the client is made.
        assertNull(pages.shouldInterceptRequest(null, ad))

        activity.findViewById<View>(R.id.lnBlockAds).performClick()
        assertEquals("On", activity.text(R.id.tvStatusBlockAds))
        assertNotNull(pages.shouldInterceptRequest(null, ad))
    }

    @Test
    fun clearHistoryEmptiesTheHistoryTableAfterConfirming() {
        val dao = AppDatabase.instance.getDao()
        runBlocking { dao.insertDownloadItem(HistoryItem(0, "https://a.example/", "A", 1)) }
        val activity = open()
        activity.findViewById<View>(R.id.tvClearHistory).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()

        // Clearing finishes asynchronously, so the table is polled until a first page of up to ten
        // rows comes back empty.
        waitUntil { runBlocking { dao.getHistoryPage(10, 0) }.isEmpty() }
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tutorialsAndPolicyOpenTheirScreens() {
        val activity = open()
        activity.findViewById<View>(R.id.tvHowToDownloadTwitter).performClick()
        // nextStartedActivity takes intents off the shadow's queue in start order, so the policy
        // check below sees only the one started after this.
        val tutorial = shadowOf(activity).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorial.component!!.className)
        assertTrue(tutorial.getBooleanExtra("extra_is_twitter", false))

        activity.findViewById<View>(R.id.tvPolicy).performClick()
        assertEquals(PolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chosenLanguageIsSavedAndTheAppRestartsInIt() {
        val activity = open()
        activity.findViewById<View>(R.id.lnLanguage).performClick()
        // A single tap on a language row both saves it and restarts; no confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvLanguage).row(Language.FRENCH.ordinal).performClick()

        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes the restart replace the whole task instead of stacking
        // HomeActivity on top of it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // A new SettingActivity is built to see the saved choice, because Robolectric only records
        // the restart intent and does not launch it.
        val reopened = open()
        assertEquals("fr", reopened.resources.configuration.locales[0].language)
        assertEquals("français", reopened.text(R.id.tvLanguage))
    }
}
