/*
 * JavaScript running in a web page calls these bridge methods with media links, ids or JSON that
 * it finds, and each method logs the value and usually reports it through onResult. Each report
 * carries a SourceType and the value wrapped in CommonData or ParcelableVideoSource. Most methods
 * share one lastUrl so that the same string is not reported twice in a row, even when a different
 * method sends it. The tiktokLinks table is filled by tk and read by getTk, so getTk finds nothing
 * until tk has stored matching entries. m3u8Utils also keeps lastM3u8Url and drops playlist links
 * that are too close to the previous one.
 */
package app.media

import android.text.TextUtils
import android.util.ArrayMap
import android.webkit.JavascriptInterface
import app.media.MediaExtractor.LoadVideoType as SourceType
import app.concurrent.debug
import app.concurrent.e
import app.concurrent.isWebUrl
import app.media.JsVideoBridge.ParcelableVideoSource
import com.dorvetor.videodownloader.ConfigManager
import org.json.JSONObject

class SniffBridge : JsVideoBridge {

    /**
     * Receiver for every report; while it is null, each method still updates its state but reports
     * nothing, because every call goes through the safe call.
     */
    var onResult: ((SourceType, CommonData) -> Unit)? = null
    /**
     * Holds the value last reported or last skipped. It is shared by nearly all methods, so a
     * value from one method suppresses an identical value from another. A method that writes it
     * without checking still blocks a repeat that arrives next.
     */
    var lastUrl: String = ""
    var lastM3u8Url: String = ""
    /**
     * Maps an author uniqueId to that item's downloadAddr, as parsed by tk; a repeated uniqueId
     * overwrites the earlier link.
     */
    val tiktokLinks = ArrayMap<String, String>()

    @JavascriptInterface
    override fun commonSuc(str: String) {
        "walkSuc ${str}".logd()
    }

    @JavascriptInterface
    override fun drink(str: String) {
        "drink ${str}".logd()
        // Reports every call, with no duplicate check, and leaves lastUrl unchanged.
        onResult?.invoke(SourceType.TWITTER_POST, CommonData(str, "TWITTER_POST"))
    }

    @JavascriptInterface
    override fun drinkSuc() {
    }

    @JavascriptInterface
    override fun fbEat(src: String, videoId: String) {
        "src $src, video $videoId".logd()
        // The third constructor argument is empty here, unlike processVideoFacebook, which passes
        // a video URL.
        onResult?.invoke(
            SourceType.FACEBOOK_VIDEO,
            ParcelableVideoSource(src, videoId, "").also { it.title = "Facebook" }
        )
    }

    @JavascriptInterface
    override fun fbNewStyle(src: String) {
        src.logSource()
    }

    @JavascriptInterface
    override fun fbProcessImage(src: String) {
        "src $src".logd()
        // Stores src without checking it first, so the same image is reported every time, but an
        // identical src sent next to fbProcessVideo is dropped.
        lastUrl = src
        onResult?.invoke(SourceType.IMAGE_COMMON, CommonData(src, "Image", ""))
    }

    @JavascriptInterface
    override fun fbProcessVideo(src: String) {
        "src $src".logd()
        // Skips a src equal to the last one seen by any method.
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.COMMON_NEXT, CommonData(src, "Video", ""))
    }

    @JavascriptInterface
    override fun getTk(source: String) {
        "getTk  ${source}".logd()
        // A remote config flag turns this method off entirely, before tiktokLinks is read.
        if (!ConfigManager.instance.getConfigRemote().isTiktokEnabled()) {
            return
        }
        try {
            // The Kotlin inline forEach is used here, because the lambda takes one entry, so the
            // return below leaves getTk after the first key found in source, and later keys are
            // ignored.
            tiktokLinks.forEach {
                if (source.contains(it.key)) {
                    // lastUrl becomes the whole source text, not the link that is reported, and no
                    // duplicate check runs before this.
                    lastUrl = source
                    // A null stored value is reported as an empty link.
                    onResult?.invoke(SourceType.COMMON, CommonData(it.value ?: "", "Tiktok", ""))

                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    override fun light(i: Int) {
        "light $i".logd()
    }

    @JavascriptInterface
    override fun m3u8Utils(url: String, linkPage: String) {
        // a url that differs from the previous one in too few characters is skipped
        if (!linkPage.contains("https://xhwide4.com/")
            && !TextUtils.isEmpty(lastM3u8Url)
            && url.length > lastM3u8Url.length
        ) {
            // url is strictly longer than lastM3u8Url here, so url[index] is always in range. The
            // comparison only runs when there is a previous link and the page is not the excluded
            // host.
            var total = 0
            // This counts differing characters only over the length of lastM3u8Url, position by
            // position.
            for (index in lastM3u8Url.indices) {
                if (lastM3u8Url[index] != url[index])
                    total++
            }

            // For example, if lastM3u8Url has 30 characters, fewer than 10 differing positions
            // counts as the same stream, and nothing is reported.
            if (total < lastM3u8Url.length / 3) {
                return
            }
        }
        // The reference is replaced before the lastUrl check, so the next comparison uses this url
        // even if it turns out to be a repeat.
        lastM3u8Url = url
        if (lastUrl == url)
            return
        "m3u8xxxxxx  ${url}".loge()

        lastUrl = url
        onResult?.invoke(SourceType.M3U8, CommonData(url, "Video"))
    }

    @JavascriptInterface
    override fun moon(src: String) {
        "moon $src".logd()
    }

    @JavascriptInterface
    override fun onDebug(src: String) {
        "onDebug $src".logd()
    }

    @JavascriptInterface
    override fun onProcessCommon(src: String) {
        src.logSource()

        // Same pattern as most methods below: drop the value if it equals the shared lastUrl,
        // otherwise record it and report it.
        if (lastUrl == src)
            return

        lastUrl = src
        onResult?.invoke(SourceType.COMMON, CommonData(src, "Video", ""))
    }

    @JavascriptInterface
    override fun onProcessDrTuber(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.DRTUBER, CommonData(src, "DrTuber", ""))
    }

    @JavascriptInterface
    override fun onProcessIPorntv(api: String) {
        // The argument is logged with an "api" label instead of "src"; the duplicate check is the
        // same.
        api.logSource(s = "api")
        if (lastUrl == api)
            return
        lastUrl = api
        onResult?.invoke(SourceType.IPORNTV, CommonData(api, "Renvoro", ""))
    }

    @JavascriptInterface
    override fun onProcessLink(api: String) {
        api.logSource(s = "api")
        // A value that is not a web URL is rejected before lastUrl is touched, so it does not
        // block a later call.
        if (!api.isWebUrl()){
            return
        }
        if (lastUrl == api)
            return
        lastUrl = api
        onResult?.invoke(SourceType.PROCESS_LINK, CommonData(api, "Video"))
    }

    @JavascriptInterface
    override fun onProcessDraneza(api: String) {
        api.logSource(s = "api")
        if (lastUrl == api)
            return
        lastUrl = api
        onResult?.invoke(SourceType.DRANEZA, CommonData(api, "Draneza", ""))
    }

    @JavascriptInterface
    override fun onProcessPornHD(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.PORNHD, CommonData(src, "PornHD"))
    }

    @JavascriptInterface
    override fun onProcessSpankBang(script: String) {
        // The script text itself, not a URL, is compared and stored in lastUrl.
        script.logSource("script")
        if (lastUrl == script)
            return
        lastUrl = script
        onResult?.invoke(SourceType.SPANKBANG, CommonData(script, "SpankBang", ""))
    }

    @JavascriptInterface
    override fun onProcessSunPorno(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.SUNPORNO, CommonData(src, "SunPorno", ""))
    }

    @JavascriptInterface
    override fun onProcessThumbzilla(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.THUMBZILLA, CommonData(src, "Thumbzilla", ""))
    }

    @JavascriptInterface
    override fun onProcessTnaflix(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.TNAFLIX, CommonData(src, "Tnaflix", ""))
    }

    @JavascriptInterface
    override fun onProcessTube8(script: String) {
        script.logSource("script")
        if (lastUrl == script)
            return
        lastUrl = script
        onResult?.invoke(SourceType.TUBE8, CommonData(script, "Tube8", ""))
    }

    @JavascriptInterface
    override fun onProcessZbporn(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.ZBPORN, CommonData(src, "Zbporn", ""))
    }

    @JavascriptInterface
    override fun process9GagVideo(src: String) {
        src.logSource()
        // Reported under the same type as Tumblr videos, with a different label, and with no
        // duplicate check or lastUrl update.
        onResult?.invoke(SourceType.TUMBLR_VIDEO, CommonData(src, "_9gag", ""))
    }

    @JavascriptInterface
    override fun processDailymotion(api: String) {
        api.logSource(s = "api")
        if (lastUrl == api)
            return
        lastUrl = api
        onResult?.invoke(SourceType.DAILYMOTION, CommonData(api, "Dailymotion", ""))
    }

    @JavascriptInterface
    override fun processImageFacebook(imageResource: String) {
        // No log and no duplicate check; lastUrl is left unchanged.
        onResult?.invoke(SourceType.FACEBOOK_IMAGE, CommonData(imageResource,"Facebook"))
    }

    @JavascriptInterface
    override fun processImgurVideo(src: String) {
        src.logSource()
        // Like process9GagVideo, this reports every call under the Tumblr video type.
        onResult?.invoke(SourceType.TUMBLR_VIDEO, CommonData(src, "Imgur", ""))
    }

    @JavascriptInterface
    override fun processInstagram(idPost: String) {
        idPost.logSource(s = "idPost")
        if (lastUrl == idPost)
            return
        lastUrl = idPost
        onResult?.invoke(SourceType.INSTAGRAM, CommonData(idPost,"Instagram"))
    }

    @JavascriptInterface
    override fun processTiktok(link: String) {
        link.logSource(s = "link")
        if (lastUrl == link)
            return
        lastUrl = link
        onResult?.invoke(SourceType.TIKTOK, CommonData(link,"Tiktok"))
    }

    @JavascriptInterface
    override fun processTumblrImage(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.TUMBLR_IMAGE, CommonData(src, "Tumblr", ""))
    }

    @JavascriptInterface
    override fun processTumblrVideo(src: String) {
        src.logSource()
        // Unlike processTumblrImage, this has no duplicate check, so repeated sources are all
        // reported.
        onResult?.invoke(SourceType.TUMBLR_VIDEO, CommonData(src, "Tumblr", ""))
    }

    @JavascriptInterface
    override fun processTwitter(imageLink: String) {
        imageLink.logSource(s = "imageLink")
        if (lastUrl == imageLink)
            return
        lastUrl = imageLink
        onResult?.invoke(SourceType.TWITTER_IMAGE, CommonData(imageLink,"Twitter"))
    }

    @JavascriptInterface
    override fun processVideoFacebook(vidSrc: String, vidID: String, videoURL: String, thumbnail: String) {
        // Carries all four values; the title is fixed and the thumbnail comes from the caller.
        onResult?.invoke(
            SourceType.FACEBOOK_VIDEO,
            ParcelableVideoSource(vidSrc,vidID,videoURL)
               .also { it.title="Facebook";it.thumbnail=thumbnail }
        )
    }

    @JavascriptInterface
    override fun progressPinterestImage(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.PINTEREST_IMAGE, CommonData(src, "Pinterest", ""))
    }

    @JavascriptInterface
    override fun progressPinterestVideo(src: String) {
        src.logSource()
        if (lastUrl == src)
            return
        lastUrl = src
        onResult?.invoke(SourceType.PINTEREST_VIDEO, CommonData(src, "Pinterest", ""))
    }

    @JavascriptInterface
    override fun progressVimeo(linkUrlConfig: String) {
        linkUrlConfig.logSource(s = "linkUrlConfig")
        if (lastUrl == linkUrlConfig)
            return
        lastUrl = linkUrlConfig
        onResult?.invoke(SourceType.VIMEO, CommonData(linkUrlConfig,"Vimeo"))
    }

    @JavascriptInterface
    override fun progressVlive(api: String) {
        api.logSource(s = "api")
        if (lastUrl == api)
            return
        lastUrl = api

        onResult?.invoke(SourceType.VLIVE, CommonData(api,"VLive"))
    }

    @JavascriptInterface
    override fun runI(src: String) {
        src.logSource()
        // Records src without comparing it, so every call is reported, under the image type with a
        // "Video" label.
        lastUrl = src
        onResult?.invoke(SourceType.IMAGE_COMMON, CommonData(src, "Video", ""))
    }

    @JavascriptInterface
    override fun runV(src: String, src2: String) {
        "runV src $src src2 $src2".logd1()
        lastUrl = src
        // src2 is passed as the vtt field, and only src is stored for duplicate checks.
        onResult?.invoke(SourceType.COMMON_NEXT, CommonData(src, "Video", "", vtt = src2))
    }

    @JavascriptInterface
    override fun teacher(linkPage: String, title: String, json: String) {
        // The duplicate check uses the json argument, not linkPage, and title becomes the label.
        if (lastUrl == json)
            return

        "teacher  $json linkPage $linkPage title $title ".logd()

        lastUrl = json
        onResult?.invoke(SourceType.PROCESS_LINK, CommonData(json, title))
    }

    @JavascriptInterface
    override fun tiktokVideo(url: String) {
        "url $url".logd()

        // Gated by the same remote flag as getTk, and checked before the duplicate test, so a
        // disabled call leaves lastUrl unchanged.
        if(!ConfigManager.instance.getConfigRemote().isTiktokEnabled()){
            return
        }

        if (lastUrl == url)
            return
        lastUrl = url
        onResult?.invoke(SourceType.COMMON, CommonData(url, "Tiktok", ""))

    }

    @JavascriptInterface
    override fun tree_fail(){}

    @JavascriptInterface
    override fun onShowAds() {}

    @JavascriptInterface
    override fun walk(src: String) {
        "walk $src".logd()
        // Always reports, with no duplicate check, under the same type that processInstagram uses.
        lastUrl = src
        onResult?.invoke(SourceType.INSTAGRAM, CommonData(src,"Instagram"))
    }

    @JavascriptInterface
    override fun walkSuc() {
    }

    @JavascriptInterface
    override fun tk(json: String) {
        "tktktk  $json".logd()
        try {
            // The parse expects itemList[i].author.uniqueId and itemList[i].video.downloadAddr. A
            // missing key or a wrong type throws, and the catch keeps the entries stored before
            // it.
            val jsonObject = JSONObject(json)
            val array = jsonObject.getJSONArray("itemList")
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val aliasName = item.getJSONObject("author").getString("uniqueId")
                val link = item.getJSONObject("video").getString("downloadAddr")
                // Entries are only added or overwritten here, never removed, so links from earlier
                // pages stay available to getTk.
                tiktokLinks[aliasName] = link
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

private fun String.logd() = debug(this)

private fun String.logd1() = debug(this)

private fun String.loge() = e()

/**
 * Prefixes the logged value with the given label, which defaults to "src".
 */
private fun String.logSource(s: String = "src") = debug("$s $this")
