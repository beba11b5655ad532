/*
 * Shows the Instagram home page in a WebView, mirrors page-load progress in a progress bar, and
 * finishes with RESULT_OK once the site's cookies show a user id and a session. init must attach
 * the web client and chrome client before loading homeUrl so the first page already reports
 * progress and history updates. The inner client rechecks the cookies on each history update, and
 * a back press ends the screen as cancelled.
 */
package com.dorvetor.videodownloader.ui.instagram.login

import activity.BaseBindingActivity

import android.app.Activity
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import app.concurrent.setVisible
import app.concurrent.setupWebView

import app.ui.binding.LoginInstagramBinding

import com.dorvetor.videodownloader.R

import java.util.regex.Pattern

class LoginInstagramActivity : BaseBindingActivity<LoginInstagramBinding>() {

    private val homeUrl = "https://www.instagram.com/"

    override fun getLayoutResId() = R.layout.activity_login_instagram

    override fun createBinding(inflater: LayoutInflater) =
        LoginInstagramBinding.inflate(inflater)

    override fun init() {
        mViewBinding.webView.setupWebView(this, InstagramWebClient())
        mViewBinding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mViewBinding.progressWebView.progress = newProgress
                // The bar stays visible while loading is partial and hides at 100, so 40 shows it
                // and 100 hides it.
                mViewBinding.progressWebView.setVisible((newProgress != 100))
            }
        })
        mViewBinding.webView.loadUrl(homeUrl)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    inner class InstagramWebClient : WebViewClient() {

        /**
         * Runs on each navigation the WebView records, so a redirect after a successful login is
         * what ends this screen.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            val cookies = CookieManager.getInstance().getCookie("https://www.instagram.com")

            val urlList = Throwable().stackTrace
            val url = urlList[1]

            // getCookie gives null when the domain has no cookies; the fallback leaves the
            // matchers nothing to find, so hasLoggedIn is false instead of throwing.
            val cookey = CookieManager.getInstance().getCookie("https://www.instagram.com") ?: ""

            // find() scans the whole cookie header, so "a=1; ds_user_id=123; sessionid=456"
            // matches "ds_user_id=123" wherever the pair sits.
            val dsUserIdMatcher = Pattern.compile("(ds_user_id=)([0-9]+)").matcher(cookey)
            val sessionIDMatcher = Pattern.compile("(sessionid=)([0-9]+)").matcher(cookey)

            // Logged in once both the user id and the session cookies hold real values
            val hasLoggedIn = dsUserIdMatcher.find()
                    && dsUserIdMatcher.group() != "ds_user_id=-1"
                    && sessionIDMatcher.find()
                    && sessionIDMatcher.group() != "sessionid=-1"

            if (hasLoggedIn) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            val cookies = CookieManager.getInstance().getCookie("https://www.instagram.com")

            val urlList = Throwable().stackTrace
            val url = urlList[1]
        }
    }
}
