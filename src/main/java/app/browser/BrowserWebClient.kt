/*
 * Keeps a browser tab fragment in step with its WebView as pages load, filters site-specific
 * download and warning behaviour, and settles SSL certificate errors. Each navigation callback
 * writes the same shared fragment state: the current URL, the address bar, the tab history entry
 * and the tab's active flag, and it pauses the WebView again while the fragment is paused. Page
 * starts and history updates also clear per-page download state, and page starts may show a
 * one-time site dialog or issue a CheckTimeAppRequest for URLs matching fixed patterns. SSL errors
 * are settled from a per-host policy in the fragment's webViewConfig, or by a confirm dialog that
 * can store one.
 */
package app.browser

import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.net.toUri
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import recommend.RecommendWebsiteDialog as YoutubeWarningDialog
import app.media.MediaWebViewClient
import app.ui.binding.BrowserBinding
import p7.CheckTimeAppRequest
import app.event.WebViewEnableEvent
import app.concurrent.launchIO
import app.concurrent.setVisible
import app.dialog.ConfirmDialog2
import app.dialog.SslExceptionStore
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Keeps no state of its own; every callback reads and writes fields of the fragment it was built
 * with.
 */
class BrowserWebClient(private val fragment: FragmentTabWebView) :
    MediaWebViewClient() {
    /**
     * Clears the download button selection, the helper's last URL and any pending media action
     * before the superclass runs, so that state does not carry over to the new history entry.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        fragment.setDownloadButtonSelected(false)
        fragment.webDownloadHelper.lastUrl = ""
        fragment.pendingMediaAction = null
        super.doUpdateVisitedHistory(view, url, isReload)


        // A null URL is stored as an empty string rather than left as the previous value.
        fragment.currentUrl = url ?: ""
        FragmentTabWebView.setAddressText((fragment.mViewBinding as BrowserBinding).edtAddress, url)


        // When the WebView has no title yet, the URL itself is used as the tab history title.
        if (view != null && url != null) {
            val title = view.title
            fragment.viewModel.updateTabHistory(fragment.tabId, title?:url, url, fragment.isHomeShown)
        }
        // The tab counts as active only on an exact string match with the bundled homepage path,
        // so that path with a query or fragment added would not count.
        fragment.setTabActive(fragment.tabId, url == "file:///android_asset/homepage.html")

        // Keeps the WebView paused while the fragment is paused.
        if (fragment.isPaused) {
            view?.onPause()
        }



        // Reloads are left out of history; the title is read here on the calling thread and only
        // the insert runs in the IO coroutine.
        if (view != null && !isReload) {
            val title = view.title
            launchIO { addHistory(fragment.viewModel, url, title) }
        }
        // Back is reported as enabled when the WebView has back history or is not on the homepage,
        // so leaving the homepage enables it even with an empty back stack.
        EventBus.getDefault().post(
            WebViewEnableEvent(fragment.mWebView.canGoForward(),
                fragment.mWebView.canGoBack() || fragment.mWebView.url != "file:///android_asset/homepage.html")
        )

        // Reading the lateinit popup fails fast when it has not been set up yet
        fragment.mPopupMoreSettingWebView
        fragment.mWebView.canGoForward()
        if (!fragment.mWebView.canGoBack()) {
            fragment.mWebView.url == "file:///android_asset/homepage.html"
        }

        // onPageStarted runs its URL pattern check only while isReady is false, so this reset
        // re-arms that check for the next page start.
        fragment.isReady = false

    }

    /**
     * Sets the inherited reportResources flag from the fragment's paused state before the
     * superclass handles the resource.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        reportResources = fragment.isPaused
        super.onLoadResource(view, url)
        val enclosing = Thread.currentThread().stackTrace
        val element = enclosing[1]
    }

    /**
     * Repeats the URL, address bar and history sync for the finished page, but judges the tab's
     * active flag from isHomeShown instead of comparing the URL.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.currentUrl = url ?: ""
        FragmentTabWebView.setAddressText((fragment.mViewBinding as BrowserBinding).edtAddress, url)
        if (view != null && url != null) {
            val title = view.title
            fragment.viewModel.updateTabHistory(fragment.tabId, title?:url, url, fragment.isHomeShown)
        }

        if (fragment.isPaused) {
            view?.onPause()
        }

        fragment.setTabActive(fragment.tabId, fragment.isHomeShown)
    }


    /**
     * Resets the same per-page download state as doUpdateVisitedHistory before the superclass sees
     * the new page.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.setDownloadButtonSelected(false)
        fragment.webDownloadHelper.lastUrl = ""
        fragment.pendingMediaAction = null
        super.onPageStarted(view, url, favicon)
        var isShowFbWarning = false
        // These are plain substring checks, so a URL that has the domain text anywhere, including
        // in a query string, also matches.
        val isFacebook = !url.isNullOrEmpty() && url.contains("facebook.com")
        val isInstagram = !url.isNullOrEmpty() && url.contains("instagram.com")
        var isTumblr = !url.isNullOrEmpty() && url.contains("tumblr.com")
        val isTwitter = !url.isNullOrEmpty() && url.contains("twitter.com")
        // The download icon is hidden for tumblr and twitter URLs, and for facebook or instagram
        // only when their config switch is on: a facebook URL with isFacebookEnabled() true hides
        // it, and with false leaves it visible.
        isShowFbWarning = if (isTumblr) {
            true
        } else {
            isFacebook && ConfigManager.instance.isFacebookEnabled() || isInstagram && ConfigManager.instance.getConfigRemote()
                .isInstagramEnabled() || isTwitter
        }
        (fragment.mViewBinding as BrowserBinding).ivDownload.setVisible(!isShowFbWarning)
        // Only the first matching branch runs, and it clears its MyApplication flag, so each
        // dialog shows once until that flag is set true again; choosing a link in the dialog loads
        // it in this tab.
        if (url != null && url.contains("facebook.com") && !ConfigManager.instance.isFacebookEnabled() && MyApplication.canShowOpenAd) {
            val currentUrl = fragment.mWebView.url ?: ""
            val newFragment = YoutubeWarningDialog(
                currentUrl
            ) { link -> fragment.loadUrl(link) }
            newFragment.show(fragment.childFragmentManager, "YoutubeWarning")
            MyApplication.canShowOpenAd = false
        } else if (url != null && url.contains("instagram.com") && !ConfigManager.instance.getConfigRemote().isInstagramEnabled() && MyApplication.canShowAds) {
            val currentUrl = fragment.mWebView.url ?: ""
            val newFragment = YoutubeWarningDialog(
                currentUrl
            ) { link -> fragment.loadUrl(link) }
            newFragment.show(fragment.childFragmentManager, "YoutubeWarning")
            MyApplication.canShowAds = false
        } else if (url != null && url.contains(".tiktok.") && !ConfigManager.instance.getConfigRemote().isTiktokEnabled() && MyApplication.canShowBanner) {
            val currentUrl = fragment.mWebView.url ?: ""
            val newFragment = YoutubeWarningDialog(
                currentUrl
            ) { link -> fragment.loadUrl(link) }
            newFragment.show(fragment.childFragmentManager, "YoutubeWarning")
            MyApplication.canShowBanner = false
        }

        fragment.currentUrl = url ?: ""
        FragmentTabWebView.setAddressText((fragment.mViewBinding as BrowserBinding).edtAddress, url)
        if (view != null && url != null) {
            val title = view.title
            fragment.viewModel.updateTabHistory(fragment.tabId, title?:url, url, fragment.isHomeShown)

            // The pattern check runs only when the WebView has back history and isReady is false.
            if(view.canGoBack() && !fragment.isReady){
                // Most patterns match against the lowercased URL, but the renvoro, spankbang,
                // redtube and tube8 checks read the raw url, so upper-case letters in it can stop
                // those from matching.
                val urlLower = url.lowercase(Locale.getDefault())
                val pornhubShow = !TextUtils.isEmpty(url) && urlLower.contains(".pornhub.") && urlLower.contains("/view_video")
                val xvideoShow =
                    !TextUtils.isEmpty(url) && !TextUtils.isEmpty("https?://\\w{0,5}.?(xvideos|xv-horezeedipaif)\\d{0,3}.?\\w{0,5}/video.*") && Regex(
                        "https?://\\w{0,5}.?(xvideos|xv-horezeedipaif)\\d{0,3}.?\\w{0,5}/video.*"
                    ).matches(urlLower)
                val xnxxShow =
                    !TextUtils.isEmpty(url) && !TextUtils.isEmpty("https?://\\w{0,5}.?xnxx\\d{0,3}.?(\\w{0,5}|wapka.cc)/video.*") && Regex(
                        "https?://\\w{0,5}.?xnxx\\d{0,3}.?(\\w{0,5}|wapka.cc)/video.*"
                    ).matches(urlLower)
                val renvoroShow =
                    !TextUtils.isEmpty(url) && !TextUtils.isEmpty("https://\\w{0,5}.?(xhamster|xhadult|xhtotal|xhfull|xhofficial|xhaccess|xhcontent|megaxh|localxh|xhopen|fullxh|xhspot|xhunlim|xhplanet)\\d{0,3}.?\\w{0,5}/videos.*") && Regex(
                        "https://\\w{0,5}.?(xhamster|xhadult|xhtotal|xhfull|xhofficial|xhaccess|xhcontent|megaxh|localxh|xhopen|fullxh|xhspot|xhunlim|xhplanet)\\d{0,3}.?\\w{0,5}/videos.*"
                    ).matches(url)
                val youjizzShow =
                    !TextUtils.isEmpty(url) && urlLower.contains("youjizz.com/videos/")
                val spankbangShow =
                    !TextUtils.isEmpty(url) && url.contains("spankbang.com") && (url.contains("/video/") || url.contains(
                        "/playlist/"
                    ))
                val youporn = !TextUtils.isEmpty(url) && !TextUtils.isEmpty("https?://\\w{0,5}.?(youporn|you-porn|youporngay).?\\w{0,5}/watch.*") && Regex(
                    "https?://\\w{0,5}.?(youporn|you-porn|youporngay).?\\w{0,5}/watch.*"
                ).matches(urlLower)
                val premium =
                    !TextUtils.isEmpty(url) && urlLower.contains("pornhubpremium.com/view_video")
                val redtube = !TextUtils.isEmpty(url) && url.contains(".redtube.")
                // The path must contain a run of four or more digits between slashes: "/12345/"
                // matches, "/123/" does not.
                val tube8 =
                    (!TextUtils.isEmpty(url) && urlLower.contains(".tube8.") && Regex(".*/([0-9]){4,100}/.*").matches(
                        url
                    ))
                // One match is enough; the request is skipped when the fragment has no activity,
                // and its Boolean result is ignored through NoOpBooleanCallback.
                if (pornhubShow || xvideoShow || xnxxShow || renvoroShow || youjizzShow || spankbangShow || youporn || premium || redtube || tube8) {
                    val activity = fragment.activity
                    if (activity != null) {
                        CheckTimeAppRequest.getInstance().request(activity, NoOpBooleanCallback)
                    }
                }
            }
        }

        // A null URL is passed to the helper as an empty string.
        fragment.webDownloadHelper.onProcessLink(url?:"")
    }


    /**
     * One shared callback instance that ignores the Boolean it is given.
     */
    object NoOpBooleanCallback: (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {

        }

    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only a failed main page clears currentUrl; a failed subresource leaves it as it is.
        if (request?.isForMainFrame == true) {
            fragment.currentUrl = ""
        }
    }

    override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
        val context = fragment.context ?: return

        // The stored policy is looked up by the host of the failing URL; with no host or no entry
        // for it, the user is asked.
        val host = error.url?.toUri()?.host
        val policy = host?.let { fragment.webViewConfig.policies[it] }
        when (policy) {
            SslExceptionStore.SslPolicy.PROCEED -> {
                handler.proceed()
            }
            SslExceptionStore.SslPolicy.CANCEL -> {
                handler.cancel()
            }
            else -> {
                // Reasons for the error
                val errorMessages = StringBuilder()
                // Several SslError flags can be set at once, so each is tested on its own and the
                // reasons are listed in this fixed order.
                val errors: MutableList<Int> =
                    ArrayList(1)
                if (error.hasError(SslError.SSL_DATE_INVALID)) {
                    errors.add(R.string.message_certificate_date_invalid)
                }
                if (error.hasError(SslError.SSL_EXPIRED)) {
                    errors.add(R.string.message_certificate_expired)
                }
                if (error.hasError(SslError.SSL_IDMISMATCH)) {
                    errors.add(R.string.message_certificate_domain_mismatch)
                }
                if (error.hasError(SslError.SSL_NOTYETVALID)) {
                    errors.add(R.string.message_certificate_not_yet_valid)
                }
                if (error.hasError(SslError.SSL_UNTRUSTED)) {
                    errors.add(R.string.message_certificate_untrusted)
                }
                if (error.hasError(SslError.SSL_INVALID)) {
                    errors.add(R.string.message_certificate_invalid)
                }
                // Each reason becomes one line of the form " - reason" followed by a newline,
                // placed between the two fixed message strings.
                for (resId in errors) {
                    errorMessages.append(" - ").append(fragment.getString(resId)).append('\n')
                }
                val title = fragment.getString(R.string.title_warning)
                val message =
                    fragment.getString(R.string.message_insecure_connection) + "\n" + errorMessages + "\n" +
                            fragment.getString(R.string.message_insecure_connection2)

                val dialog = ConfirmDialog2(context)
                // A true argument also stores PROCEED for error.url so the choice can be reused;
                // the connection proceeds either way.
                dialog.onConfirm = {
                    if (it) {
                        fragment.webViewConfig.setPolicy(
                            error.url ?: "",
                            SslExceptionStore.SslPolicy.PROCEED
                        )
                    }
                    handler.proceed()
                }

                // A true argument stores CANCEL for error.url; the request is cancelled either
                // way.
                dialog.onCancelResult = {
                    if (it) {
                        fragment.webViewConfig.setPolicy(
                            error.url ?: "",
                            SslExceptionStore.SslPolicy.CANCEL
                        )
                    }
                    handler.cancel()
                }
                // Fills the dialog's title, message and two buttons, and makes the content and
                // cancel views visible before showing it.
                with(dialog.binding) {
                    this.footerText.setText(title)
                    this.tvContent.setText(message)
                    this.tvContent.setVisible(true)
                    this.tvOk.setText("Yes")
                    this.tvCancel.setText("No")
                    this.tvCancel.setVisible(true)
                }
                dialog.show()
            }
        }

    }
}
