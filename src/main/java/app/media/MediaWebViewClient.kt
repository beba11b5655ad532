/*
 * Extends the AgentWeb WebViewClient to feed pages to media detection and to watch network
 * traffic. Every page callback passes the URL to WebViewInjector.loadMediaScripts, and page start
 * also wraps fetch on TikTok pages. An intercepted request gets an empty answer when ad blocking
 * applies. Otherwise selected headers from two hosts are copied into companion fields that every
 * instance shares and that Java can read. URL overrides rewrite two interstitial URL prefixes into
 * direct video page loads.
 */
package app.media

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.CallSuper
import app.adblock.AdBlockList
import app.prefs.PreferenceStore
import com.just.agentweb.WebViewClient

open class MediaWebViewClient : WebViewClient() {

    /**
     * This is static state shared by all client instances. Each token field starts empty and is
     * written only by shouldInterceptRequest below.
     */
    companion object {
        @JvmField
        var xCsrfToken: String = ""

        @JvmField
        var authorization: String = ""

        @JvmField
        var guestToken: String = ""

        @JvmField
        var igAppId: String = ""

        @JvmField
        var igCsrfToken: String = ""

        @JvmField
        var igAsbdId: String = ""

        @JvmField
        val loadedFlags: HashMap<String, Boolean> = hashMapOf()
    }

    /**
     * Only onLoadResource passes this flag to loadMediaScripts; the other callbacks always pass
     * false.
     */
    @JvmField
    var reportResources: Boolean = false

    /**
     * Matches the domain itself or any subdomain, ignoring case. 'mobile.twitter.com' and
     * 'TWITTER.COM' match 'twitter.com', but 'nottwitter.com' does not, because the suffix must
     * start with a dot.
     */
    private fun isHostOf(host: String?, domain: String): Boolean =
        host != null && (host.equals(domain, true) || host.endsWith(".$domain", true))

    @CallSuper
    override fun doUpdateVisitedHistory(webView: WebView?, str: String?, z: Boolean) {
        super.doUpdateVisitedHistory(webView, str, z)
        val invoker = Throwable().stackTrace[1]
        if (webView != null && str != null) {
            WebViewInjector.loadMediaScripts(webView, str, false)
        }
    }

    @CallSuper
    override fun onLoadResource(webView: WebView?, str: String?) {
        super.onLoadResource(webView, str)
        val invoker = Throwable().stackTrace[1]
        if (webView != null && str != null) {
            WebViewInjector.loadMediaScripts(webView, str, reportResources)
        }
    }

    @CallSuper
    override fun onPageFinished(webView: WebView?, str: String?) {
        super.onPageFinished(webView, str)
        val invoker = Throwable().stackTrace[1]
        if (webView != null && str != null) {
            WebViewInjector.loadMediaScripts(webView, str, false)
        }
    }

    @CallSuper
    override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, str, bitmap)
        val traceArr2 = Throwable().stackTrace
        val invoker = traceArr2[1]
        // Checks the WebView's current URL rather than the started URL str. The match on 'tiktok.'
        // is case-sensitive.
        val url: String? = webView?.url
        // On TikTok pages, wrap window.fetch so feed JSON is passed to AndroidDownloader.tk
        if (webView != null && url != null && url.contains("tiktok.", false)) {
            // The wrapper replaces json() only on responses whose URL holds one of the two
            // item_list paths. It reads a clone so the page can still read the body, then passes
            // that data to the bridge. It also passes the cached feed from localStorage, which is
            // null if absent.
            webView.loadUrl("javascript:const{fetch:originalFetch}=window;window.fetch=async(...args)=>{let[resource,config]=args;let response=await originalFetch(resource,config);if(response.url.includes('/api/recommend/item_list/')||response.url.includes('/api/preload/item_list/')){const json=()=>response.clone().json().then((data)=>{AndroidDownloader.tk(JSON.stringify(data));return data;});response.json=json;}return response;};AndroidDownloader.tk(localStorage.getItem('fyp-feed-cache'));")
        }
        if (webView != null && str != null) {
            WebViewInjector.loadMediaScripts(webView, str, false)
        }
    }

    @CallSuper
    override fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        webResourceError.toString()
        val invoker = Throwable().stackTrace[1]
    }

    @CallSuper
    final override fun shouldInterceptRequest(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?
    ): WebResourceResponse? {
        webResourceRequest?.url.toString()
        val invoker = Throwable().stackTrace[1]
        // Control always falls through to the superclass response unless the ad-block check
        // returns early. Any exception while reading headers is printed and ignored.
        if (webResourceRequest != null) {
            try {
                val host: String? = webResourceRequest.url.host
                // With the ad-block setting on (the default), a request to a listed ad host gets an empty answer.
                if (PreferenceStore.getInstance().get(true, Boolean::class.java, "key_ad_block") &&
                    AdBlockList.instance?.hosts?.contains(host) == true
                ) {
                    return WebResourceResponse("text/plain", "utf-8", java.io.ByteArrayInputStream(ByteArray(0)))
                }
                // Each header is copied only when present, so a request without it keeps the
                // previously stored value. Map keys match only with the exact casing written here.
                if (isHostOf(host, "twitter.com")) {
                    if (webResourceRequest.requestHeaders.containsKey("authorization")) {
                        // A header key mapped to a null value stores an empty string.
                        val value = webResourceRequest.requestHeaders["authorization"] ?: ""
                        if (!TextUtils.equals(value, authorization)) {
                            authorization = value
                        }
                    }
                    if (webResourceRequest.requestHeaders.containsKey("x-csrf-token")) {
                        val value = webResourceRequest.requestHeaders["x-csrf-token"] ?: ""
                        if (!TextUtils.equals(value, xCsrfToken)) {
                            xCsrfToken = value
                        }
                    }
                    if (webResourceRequest.requestHeaders.containsKey("x-guest-token")) {
                        val value = webResourceRequest.requestHeaders["x-guest-token"] ?: ""
                        if (!TextUtils.equals(value, guestToken)) {
                            guestToken = value
                        }
                    }
                }
                // Applies the same capture to the Instagram host, with header names in their mixed
                // casing.
                if (isHostOf(host, "instagram.com")) {
                    if (webResourceRequest.requestHeaders.containsKey("X-ASBD-ID")) {
                        val value = webResourceRequest.requestHeaders["X-ASBD-ID"] ?: ""
                        if (!TextUtils.equals(value, igAsbdId)) {
                            igAsbdId = value
                        }
                    }
                    if (webResourceRequest.requestHeaders.containsKey("X-IG-App-ID")) {
                        val value = webResourceRequest.requestHeaders["X-IG-App-ID"] ?: ""
                        if (!TextUtils.equals(value, igAppId)) {
                            igAppId = value
                        }
                    }
                    if (webResourceRequest.requestHeaders.containsKey("X-CSRFToken")) {
                        val value = webResourceRequest.requestHeaders["X-CSRFToken"] ?: ""
                        if (!TextUtils.equals(value, igCsrfToken)) {
                            igCsrfToken = value
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest)
    }

    @CallSuper
    final override fun shouldOverrideUrlLoading(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?
    ): Boolean {
        // Returns true when the navigation is taken over, including when webView is null and the
        // rewrite cannot run.
        val str: String? = webResourceRequest?.url?.toString()
        if (str != null && str.startsWith("https://www.pornhub.com/interstitial?", false)) {
            if (webView == null) return true
            try {
                // 37 is the length of the prefix, so only the query after '?' is kept. For
                // example, '…interstitial?viewkey=abc' loads '…view_video.php?viewkey=abc'.
                webView.loadUrl(
                    "https://www.pornhub.com/view_video.php?" + str.substring(
                        37
                    )
                )
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Any URL matching neither prefix goes straight to the superclass.
            if (str == null || !str.startsWith(
                    "https://www.redtube.com/interstitial?viewkey=",
                    false
                )
            ) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }
            if (webView == null) return true
            try {
                // 45 is the prefix length up to and including 'viewkey=', so only the key is
                // appended. For example, '…interstitial?viewkey=abc' becomes the site root plus
                // 'abc'.
                webView.loadUrl("https://www.redtube.com/" + str.substring(45))
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached only when a rewrite's loadUrl throws, so the original navigation proceeds.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest)
    }
}
