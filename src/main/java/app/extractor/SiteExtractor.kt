/*
 * Picks a site-specific routine by loadType, which turns a page, or page text carried in
 * commonData.url, into a MediaWrapInfo and reports it through the given WebPremiumCallback. The
 * TUBE8, SPANKBANG, DRTUBER, DRANEZA, THUMBZILLA and ZBPORN branches fetch or parse inline inside
 * a try, and each invokes the callback once with either a success or an error Resource built from
 * the caught exception. TNAFLIX hands its Resource straight from TnaflixExtractor to the callback.
 * The SUNPORNO, PORNHD, IPORNTV and PINTEREST branches wrap the callback in an adapter and start a
 * job with launchIO, so extract returns without invoking the callback itself. Any other type gets
 * an immediate success holding an empty MediaWrapInfo.
 */
package app.extractor

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.util.addIfAbsent
import app.concurrent.forEachIndexed
import app.concurrent.isWebUrl
import app.concurrent.launchIO
import app.download.MediaUtils
import app.download.parse.MediaFetchAction
import app.media.LoadWebPremiumTask.WebPremiumCallback
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaExtractor.LoadVideoType
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import app.draneza.DranezaExtractor
import draneza.data.DranezaResponse
import app.ui.formats.FormatListBuilder
import app.ui.formats.FormatUrls
import com.google.gson.Gson
import com.dorvetor.videodownloader.module.UnknownException
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Has no fields, so one instance can serve any number of extract calls.
 */
class SiteExtractor {
    /**
     * The inline branches make blocking Jsoup network calls on whatever context calls this suspend
     * function; only the launchIO branches move work elsewhere.
     */
    suspend fun extract(loadType: LoadVideoType, commonData: CommonData, callback: WebPremiumCallback) {
        when (loadType) {
            LoadVideoType.TNAFLIX -> {
                // No try surrounds this call, so an exception thrown by getTnaflixInfo leaves
                // extract without the callback being invoked.
                val result = TnaflixExtractor.getTnaflixInfo(commonData)
                callback.invoke(result)
            }
            LoadVideoType.TUBE8 -> {
                val result = try {
                    // The request carries the cookies the in-app browser holds for this exact URL
                    // plus the default browser user agent.
                    val cookies = CookieManager.getInstance().getCookie(commonData.url)
                    val req = Jsoup.connect(commonData.url)
                    val mMap: HashMap<String, String> = hashMapOf()
                    mMap["cookie"] = cookies
                    mMap["User-Agent"] = BrowserUtils.defaultUserAgent

                    req.headers(mMap)
                    val document = req.execute()
                    // The raw HTML text is kept as a string because it is used twice: parsed for
                    // meta tags and searched by regex for flashvars.
                    val bodyStr = document.body().toString()

                    var title: String? = null
                    var thumbnail: String? = null
                    var duration: String? = null
                    var pageUrl: String? = null

                    // Only meta tags with a non-blank property attribute are read; a later tag
                    // with the same property overwrites an earlier one.
                    for (meta in Jsoup.parse(bodyStr).select("meta")) {
                        val property: String = meta.attr("property")
                        if (property.isBlank()) {
                            continue
                        }
                        val content = meta.attr("content")

                        when (property) {
                            "og:title" -> {
                                // The title is cut to at most 30 characters: a 45-character
                                // og:title keeps its first 30, a 12-character one stays whole.
                                val safeLength: Int = min(30, content.length)
                                title = content.substring(0, safeLength)
                            }
                            "og:image" -> {
                                thumbnail = content
                            }
                            "video:duration" -> {
                                duration = content
                            }
                            "og:url" -> {
                                pageUrl = content
                            }
                        }
                    }
                    // A missing or non-numeric video:duration becomes 0; the value is then
                    // multiplied by 1000, so "125" is stored as 125000.
                    var durationParsed = duration?.toLongOrNull() ?: 0L
                    // The name falls back to commonData.title when the page has no og:title.
                    val tmpCollection = MediaCollection(
                        name = MediaUtils.buildFileNameWithTimestamp(title ?: commonData.title),
                        thumbnail = thumbnail,
                        duration = durationParsed * 1000
                    )

                    // The collection is placed in the wrap info before any media is added, so
                    // entries added to tmpCollection below end up in the returned result.
                    val mWrapInfo = MediaWrapInfo().apply {
                        addItem(tmpCollection)
                    }

                    // DOTALL lets the lazy capture run across lines, from the text after "var
                    // flashvars =" up to the first </script>.
                    val flashVarsPatt: Pattern = Pattern.compile("var\\s*flashvars\\s*=\\s*(.*?)</script>", Pattern.DOTALL)
                    val flashVarsMatcher: Matcher = flashVarsPatt.matcher(bodyStr)
                    if (flashVarsMatcher.find()) {
                        val flashVarsJson: String = flashVarsMatcher.group(1)
                        // A capture that is not valid JSON throws here and the branch ends in the
                        // error Resource.
                        val flashVars = JSONObject(flashVarsJson)
                        val keys: Iterator<*> = flashVars.keys()

                        //get avaiable format link
                        val qualityPatt: Pattern = Pattern.compile("quality_([0-9]+)p")
                        // A key such as quality_720p yields one entry with quality "720"; keys
                        // without that form, and values that fail isWebUrl, are skipped.
                        while (keys.hasNext()) {
                            val key: String = keys.next() as String

                            val matcher: Matcher = qualityPatt.matcher(key)
                            if (matcher.find()) {
                                val keyPart2: String? = matcher.group(1)
                                val link: String = flashVars.optString(key)
                                if (link.isWebUrl()) {
                                    tmpCollection.addMedia(
                                        MediaInfo(
                                            name = MediaUtils.buildFileNameWithTimestamp(title ?: commonData.title),
                                            videoSrc = link,
                                            quality = keyPart2 ?: "Default",
                                            createAt = System.currentTimeMillis(),
                                            mediaType = MediaType2.VIDEO,
                                            thumbnail2 = thumbnail,
                                            fileExtension = ".mp4",
                                            referer = pageUrl,
                                            linkPage = pageUrl,
                                            duration = durationParsed * 1000
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Missing flashvars, or no usable quality link, leaves the collection empty,
                    // and that is reported as an error rather than an empty success.
                    if (mWrapInfo.hasMedia()) {
                        Resource.success(mWrapInfo)
                    } else throw UnknownException("Data empty")
                } catch (e: Exception) {
                    // the failing frame is looked up but not used
                    e.stackTrace[1]
                    // A null exception message is replaced by an empty string.
                    Resource.errorWithData(data = null, message = e.message ?: "", exception = e)
                }
                callback.invoke(result)
            }
            LoadVideoType.SPANKBANG -> {
                val result = try {
                    val url = commonData.url
                    // Here commonData.url is treated as script text: backslashes are removed and
                    // single quotes become double quotes so the object literal can be read as
                    // JSON.
                    val jsonStringSpankBang = url.replace("\\", "").replace("'", "\"")

                    // Text before the first "{" is dropped; with no "{" the index is -1, substring
                    // throws, and the error Resource results.
                    var indexDesired = jsonStringSpankBang.indexOf("{")
                    var rawJson = jsonStringSpankBang.substring(indexDesired, jsonStringSpankBang.length)

                    // cut at the end of the object literal
                    val endingSpankBang = "]};"
                    indexDesired = rawJson.indexOf(endingSpankBang)
                    // Adding 3, the length of "]};", keeps the ending in the cut: {'a':['x']};
                    // becomes {"a":["x"]}; here and {"a":["x"]} after the next step. If "]};" is
                    // absent the index is -1 and only the first two characters are kept.
                    val requiredString = rawJson.substring(0, indexDesired + 3)

                    // drop the trailing semicolon so the text parses as JSON
                    rawJson = requiredString.replace("]};", "]}")
                    val gson = Gson()
                    // Gson maps the text onto FormatUrls, and FormatListBuilder then adds the
                    // formats to mWrapInfo using commonData; nothing added means an error.
                    val infoStorage: FormatUrls = gson.fromJson(rawJson, FormatUrls::class.java)

                    val mWrapInfo = MediaWrapInfo()
                    FormatListBuilder.addFormats(mWrapInfo, commonData, infoStorage)
                    if (mWrapInfo.isEmpty()) {
                        throw UnknownException("Data empty")
                    } else Resource.success(mWrapInfo)
                } catch (e: Exception) {
                    // the failing frame is looked up but not used
                    e.stackTrace[1]
                    Resource.errorWithData(data = null, message = e.message ?: "", exception = e)
                }
                callback.invoke(result)
            }
            LoadVideoType.DRTUBER -> {
                val result = try {
                    // Cookies come from this fixed mobile host rather than from commonData.url;
                    // ignoreContentType lets Jsoup accept a response that is not HTML.
                    val cookies = CookieManager.getInstance().getCookie("https://m.drtuber.com/")
                    val document = Jsoup
                        .connect(commonData.url)
                        .header("cookie", cookies)
                        .ignoreContentType(true)
                        .execute()
                        .body()
                    val json = document.toString()
                    val gson = Gson()
                    // The body is read as JSON into DranezaResponse and handed with mWrapInfo to
                    // DranezaExtractor; if mWrapInfo is still empty afterwards, an error is
                    // returned.
                    val infoStorage: DranezaResponse = gson.fromJson(json, DranezaResponse::class.java)
                    val mWrapInfo = MediaWrapInfo()
                    DranezaExtractor.extract(mWrapInfo, commonData, infoStorage)
                    if (mWrapInfo.isEmpty()) {
                        throw UnknownException("Data empty")
                    }
                    Resource.success(mWrapInfo)
                } catch (e: Exception) {
                    Resource.errorWithData(data = null, message = e.message ?: "", exception = e)
                }
                callback.invoke(result)
            }
            LoadVideoType.DRANEZA -> {
                val result = try {
                    // Same flow as DRTUBER; only the host whose cookies are sent differs.
                    val cookies = CookieManager.getInstance().getCookie("https://m.draneza.com/")
                    val document = Jsoup
                        .connect(commonData.url)
                        .header("cookie", cookies)
                        .ignoreContentType(true)
                        .execute()
                        .body()
                    val json = document.toString()
                    val gson = Gson()
                    val infoStorage: DranezaResponse = gson.fromJson(json, DranezaResponse::class.java)
                    val mWrapInfo = MediaWrapInfo()
                    DranezaExtractor.extract(mWrapInfo, commonData, infoStorage)
                    if (mWrapInfo.isEmpty()) {
                        throw UnknownException("Data empty")
                    }
                    Resource.success(mWrapInfo)
                } catch (e: Exception) {
                    Resource.errorWithData(data = null, message = e.message ?: "", exception = e)
                }
                callback.invoke(result)
            }
            LoadVideoType.THUMBZILLA -> {
                val result = try {
                    val mediaWrapInfo = MediaWrapInfo()
                    val url = commonData.url
                    val cookies = CookieManager.getInstance().getCookie(url)
                    val mMap: HashMap<String, String> = hashMapOf()
                    mMap["cookie"] = cookies
                    mMap["User-Agent"] = BrowserUtils.defaultUserAgent
                    // The same header map is later passed to MediaFetchAction, so follow-up work
                    // can reuse the cookie and user agent.
                    val document = Jsoup.connect(url).headers(mMap).execute().body()
                    val doc = Jsoup.parse(document.toString())
                    // Every script tag is checked, and only those mentioning playerObjList are
                    // searched for the pageVar assignment.
                    doc.select("script").forEachIndexed { _, script ->
                        val t = script.toString()
                        if (t.contains("playerObjList")) {
                            // The lazy group stops at the first "}" that is directly followed by
                            // ";", and that brace is consumed by the pattern.
                            val pattern = Pattern.compile("\\s*var\\s+pageVar\\s*=\\s*([\\s\\S]+?)\\};\\s*")
                            val matcher: Matcher = pattern.matcher(t)
                            if (matcher.find()) {
                                // The consumed brace is added back: "var pageVar = {a:{b:1}};"
                                // captures "{a:{b:1}" and parses "{a:{b:1}}".
                                val rawJsonString = "${matcher.group(1)}}"
                                val jsonObject = JSONObject(rawJsonString)
                                val playerObjList = jsonObject.optJSONArray("playerObjList")
                                // Only the first player entry is read; a missing level at any step
                                // yields null and the block below is skipped.
                                val playerDiv = playerObjList?.optJSONObject(0)?.optJSONObject("playerDiv")
                                playerDiv?.optJSONObject("videoVars")?.apply {
                                    val videoTitle = optString("video_title")
                                    val thumbnail = optString("image_url")
                                    val videoDuration = optInt("video_duration")

                                    // MediaFetchAction runs once per element of mediaDefinitions
                                    // and receives the headers, title, commonData, duration,
                                    // thumbnail and the shared mediaWrapInfo.
                                    optJSONArray("mediaDefinitions")?.forEachIndexed(MediaFetchAction(mMap, videoTitle, commonData,
                                        videoDuration, thumbnail, mediaWrapInfo))
                                }
                            }
                        }
                    }
                    // Success is returned even when no script matched and nothing was added,
                    // unlike TUBE8, SPANKBANG, DRTUBER and DRANEZA, which throw on empty.
                    Resource.success(mediaWrapInfo)
                } catch (e: java.lang.Exception) {
                    Resource.errorWithData(data = null, message = e.message ?: "", exception = e)
                }
                callback.invoke(result)
            }
            LoadVideoType.ZBPORN -> {
                val result = try {
                    // commonData.url is treated as page text here; turning single quotes into
                    // double quotes makes every value end at a double quote for the patterns
                    // below.
                    val jsonStringSpankBang = commonData.url.replace("'", "\"")
                    val mPattern = "(video_alt_url:)(.+?)(.+?)\""
                    val altUrlRegex: Pattern = Pattern.compile(mPattern)
                    val urls: MutableList<String> = mutableListOf()
                    var matcher: Matcher = altUrlRegex.matcher(jsonStringSpankBang)
                    // Alt URL matches are collected before main ones, so they come first in urls
                    // and therefore in sourceUrls.
                    while (matcher.find()) {
                        val urlStr = matcher.group().let {
                            it.substring(0, it.length)
                        }
                        urls.add(urlStr)
                    }

                    // then the video_url entries
                    val videoUrlRegex: Pattern = Pattern.compile("(video_url:)(.+?)(.+?)\"")
                    matcher = videoUrlRegex.matcher(jsonStringSpankBang)
                    while (matcher.find()) {
                        val urlStr = matcher.group().let {
                            it.substring(0, it.length)
                        }
                        urls.add(urlStr)
                    }

                    // pull out the https links without the closing quote, each once
                    val sourceUrls: ArrayList<String> = arrayListOf()
                    val httpPattern: Pattern = Pattern.compile("(https)(.+?)\"")
                    urls.forEach {
                        matcher = httpPattern.matcher(it)
                        if (matcher.find()) {
                            var url = matcher.group()
                            url = url.substring(0, url.length - 1)
                            sourceUrls.addIfAbsent(url) {
                                it == url
                            }
                        }
                    }

                    // A single collection named after the page title holds every link found.
                    val tmpCollection = MediaCollection(
                        name = commonData.title
                    )

                    val mWrapInfo = MediaWrapInfo().apply {
                        addItem(tmpCollection)
                    }

                    // one media entry per link
                    sourceUrls.forEach {
                        val title = MediaUtils.buildFileNameWithTimestamp(commonData.title)
                        // A link ending in 360p.mp4 gets "360P"; any other, such as v_720p.mp4,
                        // gets "High".
                        val quality = if (it.endsWith("360p.mp4")) "360P" else "High"
                        tmpCollection.addMedia(
                            MediaInfo(
                                name = title,
                                videoSrc = it,
                                quality = quality,
                                createAt = System.currentTimeMillis(),
                                mediaType = MediaType2.VIDEO,
                                fileExtension = ".mp4",
                                referer = commonData.referer,
                            )
                        )
                    }
                    // Success is returned even with no links found, in which case the collection
                    // has no media.
                    Resource.success(mWrapInfo)
                } catch (e: java.lang.Exception) {
                    Resource.errorWithData(data = null, message = e.message ?: "", exception = e)
                }
                callback.invoke(result)
            }
            LoadVideoType.SUNPORNO -> {
                val sunpornoCallback = SunpornoCallback(callback)
                // The job is only started here and extract returns at once; this branch does not
                // invoke callback itself.
                launchIO { SunPornoMediaInfo.getMediaInfo(commonData, sunpornoCallback) }
            }
            LoadVideoType.PORNHD -> {
                val pornhdCallback = PornhdCallback(callback)
                // the current frame is looked up but not used
                Throwable().stackTrace[1]
                // getMediaInfo runs in the launched job with the adapter, not the raw callback.
                launchIO { getMediaInfo(commonData, pornhdCallback) }
            }
            LoadVideoType.IPORNTV -> {
                val iporntvCallback = IporntvCallback(callback)
                // The extractor object is built before launch with the commonData and adapter, and
                // only its getMediaInfo call runs in the job.
                val iporntvExtractor = PorntvMediaInfoCoroutine(commonData, iporntvCallback)
                launchIO { iporntvExtractor.getMediaInfo() }
            }
            LoadVideoType.PINTEREST_VIDEO -> {
                val pinterestVideoCallback = PinterestVideoCallback(callback)
                launchIO { getVideoInfo(commonData, pinterestVideoCallback) }
            }
            LoadVideoType.PINTEREST_IMAGE -> {
                val resultCallback = ResultCallback(callback)
                launchIO { getImageInfo(commonData, resultCallback) }
            }
            else -> {
                //Xử lý lần cuối cùng
                val m = MediaWrapInfo()
                // Unmatched types get an immediate success with an empty MediaWrapInfo, so the
                // caller hears back for them without any network work.
                callback.invoke(Resource.success(m))
            }
        }
    }


}
