/*
 * Declares the callbacks that page scripts in a WebView can call once an implementation is
 * registered as a JavaScript interface. Each method carries @JavascriptInterface, and since
 * Android 4.2 that annotation is what makes a method reachable from script. Arguments are only
 * strings or an Int, because the bridge passes only primitive values and strings, so page HTML and
 * URLs arrive as text for the implementation to parse. Script calls run on a background thread
 * owned by the WebView, so implementations must move any UI work to the main thread.
 */
package app.media

import android.webkit.JavascriptInterface
import kotlinx.parcelize.Parcelize

interface JsVideoBridge {

    @JavascriptInterface
    fun light(code: Int)

    @JavascriptInterface
    fun tree_fail()

    @JavascriptInterface
    fun drinkSuc()

    @JavascriptInterface
    fun walkSuc()

    @JavascriptInterface
    fun walk(data: String)

    @JavascriptInterface
    fun drink(url: String)

    @JavascriptInterface
    fun tk(data: String)

    @JavascriptInterface
    fun fbNewStyle(data: String)

    @JavascriptInterface
    fun moon(data: String)

    @JavascriptInterface
    fun processTiktok(url: String)

    /**
     * The bridge matches calls by method name and argument count, so script must pass exactly two
     * values here.
     */
    @JavascriptInterface
    fun runV(name: String, data: String)

    @JavascriptInterface
    fun runI(videoSrc: String)

    @JavascriptInterface
    fun processTumblrImage(videoSrc: String)

    @JavascriptInterface
    fun processInstagram(videoSrc: String)

    @JavascriptInterface
    fun fbEat(url: String, src: String)

    @JavascriptInterface
    fun m3u8Utils(filename: String, url: String)

    @JavascriptInterface
    fun onProcessIPorntv(html: String)

    @JavascriptInterface
    fun process9GagVideo(url: String)

    /**
     * The four strings are bound by position only, so a script that passes them in a different
     * order fills the wrong fields without any error.
     */
    @JavascriptInterface
    fun processVideoFacebook(personName: String, url: String, urlImage: String, name: String)

    @JavascriptInterface
    fun processTwitter(html: String)

    @JavascriptInterface
    fun processDailymotion(url: String)

    @JavascriptInterface
    fun commonSuc(data: String)

    @JavascriptInterface
    fun teacher(source: String, url: String, name: String)

    @JavascriptInterface
    fun fbProcessImage(html: String)

    @JavascriptInterface
    fun fbProcessVideo(data: String)

    @JavascriptInterface
    fun progressVlive(html: String)

    @JavascriptInterface
    fun progressVimeo(html: String)

    @JavascriptInterface
    fun progressPinterestVideo(html: String)

    @JavascriptInterface
    fun progressPinterestImage(html: String)

    @JavascriptInterface
    fun processImageFacebook(html: String)

    @JavascriptInterface
    fun processTumblrVideo(html: String)

    @JavascriptInterface
    fun processImgurVideo(html: String)

    /**
     * Takes no arguments, so script can call it as a bare signal.
     */
    @JavascriptInterface
    fun onShowAds()

    /**
     * Parcelize writes only the three primary-constructor properties; the CommonData fields are
     * built here from empty strings, are not parcelled, and come back empty after unparcelling.
     */
    @Parcelize
    class ParcelableVideoSource(
        val vidSrc: String,
        val vidID: String,
        val videoURL: String,
    ) : CommonData("", "", "")

    @JavascriptInterface
    fun getTk(html: String)

    @JavascriptInterface
    fun tiktokVideo(html: String)

    @JavascriptInterface
    fun onProcessCommon(html: String)

    @JavascriptInterface
    fun onProcessZbporn(html: String)

    @JavascriptInterface
    fun onProcessPornHD(html: String)

    @JavascriptInterface
    fun onProcessSunPorno(html: String)

    @JavascriptInterface
    fun onProcessThumbzilla(html: String)

    @JavascriptInterface
    fun onProcessDraneza(html: String)

    @JavascriptInterface
    fun onProcessDrTuber(html: String)

    @JavascriptInterface
    fun onProcessSpankBang(html: String)

    @JavascriptInterface
    fun onProcessTube8(html: String)

    @JavascriptInterface
    fun onProcessTnaflix(html: String)

    @JavascriptInterface
    fun onProcessLink(url: String)

    @JavascriptInterface
    fun onDebug(data: String)
}
