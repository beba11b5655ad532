/*
 * Drives the Instagram login screen under Robolectric. The WebView loads nothing there, so the
 * tests call its chrome and view clients by hand and set cookies in the process-wide CookieManager
 * themselves. The screen stays open while there is only a login page and a csrftoken cookie. It
 * finishes with RESULT_OK once ds_user_id and sessionid cookies are set and history moves on, and
 * back finishes it with RESULT_CANCELED.
 */
package com.dorvetor.videodownloader.screens

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.instagram.login.LoginInstagramActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstagramLoginTest {

    @Test
    fun finishesWithOkOnceTheSessionCookiesAppear() {
        val activity = Robolectric.buildActivity(LoginInstagramActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val web = shadowOf(webView)
        assertEquals("https://www.instagram.com/", web.lastLoadedUrl)

        // Reporting 100 percent progress is what hides the progress bar; the callback is invoked
        // directly since no page really loads.
        web.webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressWebView).visibility)

        // The login page alone leaves the screen open.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "csrftoken=abc")
        // Each cookie change is followed by a history update, the callback this test uses to make
        // the screen look at the cookies again.
        web.webViewClient.doUpdateVisitedHistory(webView, "https://www.instagram.com/accounts/login/", false)
        assertFalse(activity.isFinishing)

        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=4242")
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=4242%3Aabc")
        web.webViewClient.doUpdateVisitedHistory(webView, "https://www.instagram.com/", false)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun backCancelsTheLogin() {
        val activity = Robolectric.buildActivity(LoginInstagramActivity::class.java).setup().get()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
