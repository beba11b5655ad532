/*
 * Finds downloadable video sources for a page and delivers them as a Resource<MediaWrapInfo>
 * through a callback. It tests the page URL against SiteUrls predicates in order and hands the
 * page to the extractor of the first site that matches. Three branches scrape inline: they fetch
 * the page with Jsoup using the WebView's cookies and a browser user agent, read Open Graph meta
 * tags for title, thumbnail and page URL, and parse JSON embedded in the page scripts into one
 * MediaCollection of MediaInfo entries. The other branches delegate to extractor objects, and an
 * unmatched URL yields a "Data empty" error.
 */
package app.extractor

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.concurrent.forEachIndexed
import app.download.MediaUtils
import app.extractor2.VideoPageParser
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import app.xvideo.XVideoExtractor
import com.google.gson.Gson
import com.dorvetor.videodownloader.module.UnknownException
import java.util.regex.Pattern
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import renvoro.RenvoRoResp

/**
 * Holds no state, so calls to processLink are independent of each other and may run concurrently.
 */
class ProcessLink {

    /**
     * Returns at once; the result arrives later through callback after the chosen branch finishes,
     * so callers must not expect it synchronously.
     */
    fun processLink(data: CommonData, callback: (Resource<MediaWrapInfo>) -> Unit) {
        // Extraction does network work, so it runs off the caller's thread
        CoroutineScope(Dispatchers.IO).launch {
            // Routing uses pageUrl, while some branches also read data.url or data.title, so these
            // fields can play different roles for one page.
            val urlToProcess = data.pageUrl
            // A when without a subject takes the first branch whose predicate holds, so the order
            // of branches decides which extractor handles a URL that several predicates accept.
            val resource: Resource<MediaWrapInfo> = when {
                SiteUrls.isXvideos(urlToProcess) || SiteUrls.isXnxx(urlToProcess) -> {
                    XVideoExtractor.getXVideoInfo(data)
                }

                SiteUrls.isXhamster(urlToProcess) -> {
                    try {
                        // Sends the cookies the WebView holds for this exact page URL, so the
                        // request carries the same session as the page the user is browsing.
                        val cookieRenvoro2 = CookieManager.getInstance().getCookie(urlToProcess)
                        val headers = HashMap<String, String>()
                        headers["cookie"] = cookieRenvoro2
                        headers["User-Agent"] = BrowserUtils.defaultUserAgent

                        // Reads the body as text and parses it twice: once as a DOM for meta tags
                        // and once with regular expressions over the raw HTML.
                        val html =
                            Jsoup.connect(urlToProcess).headers(headers).execute().body().toString()
                        val document = Jsoup.parse(html)
                        var title =
                            ""
                        var pageUrl =
                            ""
                        var thumbnail: String? =
                            null

                        // Tags without a property attribute, such as name-based meta tags, are
                        // skipped; if a property appears more than once, the last tag's content
                        // wins.
                        val meta = document.select("meta").iterator()
                        while (meta.hasNext()) {
                            val metadata = meta.next()
                            val property = metadata.attr("property")
                            if (property.isBlank()) {
                                continue
                            }
                            // For og:title only the first 30 characters are kept, so a
                            // 45-character title becomes its first 30 characters and a
                            // 12-character one is kept whole.
                            val content = metadata.attr("content")

                            when (property) {
                                "og:image" -> thumbnail = content
                                "og:title" -> title =
                                    content.substring(0, min(30, content.length))

                                "og:url" -> pageUrl = content
                            }

                            // Writes each property and its content to standard output as the tags
                            // are read.
                            println(property)
                            println(content)
                        }

                        // The lazy group takes the text after "duration": up to the next comma, so
                        // "duration":615, yields "615"; a non-numeric capture later becomes a null
                        // duration through toLongOrNull.
                        val scriptMatcher =
                            Pattern.compile("\"duration\":(.*?),").matcher(html)
                        var timeDuration =
                            ""
                        if (scriptMatcher.find()) {
                            timeDuration = scriptMatcher.group(1).orEmpty()
                            // Caller stack frame, not used further
                            Throwable().stackTrace[1]
                        }
                        // Without DOTALL the dot stops at line breaks, so the captured player JSON
                        // must end on the same line as the closing script tag.
                        val matcher =
                            Pattern.compile("window.initials\\s*=\\s*(.*?)</script>").matcher(
                                html
                            )

                        if (matcher.find()) {
                            // Walks xplayerSettings, then sources, then standard, then h264; any
                            // missing key throws a JSONException, which the catch below turns into
                            // an empty success.
                            val obj =
                                JSONObject(matcher.group(1)).getJSONObject("xplayerSettings").getJSONObject(
                                    "sources"
                                ).getJSONObject("standard").getJSONArray("h264")
                            // Gson maps the h264 array onto RenvoRoResp, whose items supply the
                            // quality and url read below.
                            val mp4Videos =
                                Gson().fromJson(
                                    obj.toString(),
                                    RenvoRoResp::class.java
                                )
                            val source =
                                MediaWrapInfo()
                            // The collection's name comes from the truncated Open Graph title, and
                            // its duration is null when the captured duration text is not a
                            // number.
                            val mediaCollection =
                                MediaCollection(
                                    arrayListOf(),
                                    MediaUtils.buildFileNameWithTimestamp(title),
                                    thumbnail,
                                    timeDuration.toLongOrNull()
                                )
                            // The collection is added before it is filled; later addMedia calls
                            // still show up in source because the same object is referenced.
                            source.addItem(mediaCollection)
                            val vi =
                                mp4Videos.iterator()
                            while (vi.hasNext()) {
                                val videoName = vi.next()

                                // Entries whose quality contains "auto" are dropped and a null
                                // quality is kept and labelled "Default"; qualities auto, 720p and
                                // 480p give two MediaInfo entries.
                                if (videoName.quality?.contains("auto") != true) {
                                    mediaCollection.addMedia(
                                        MediaInfo(
                                            MediaUtils.buildFileNameWithTimestamp(data.title),
                                            videoName.url,
                                            null,
                                            videoName.quality ?: "Default",
                                            thumbnail,
                                            ".mp4",
                                            MediaType2.VIDEO,
                                            System.currentTimeMillis(),
                                            0L,
                                            0L,
                                            pageUrl,
                                            false,
                                            false,
                                            "",
                                            videoName.url,
                                            null,
                                            null,
                                            false
                                        )
                                    )
                                }
                            }

                            Resource.success(source)
                        } else {
                            // A page without the player script is reported as a success carrying
                            // an empty MediaWrapInfo, not as an error.
                            Resource.success(MediaWrapInfo())
                        }
                    } catch (ex: Exception) {
                        // Caller stack frame, not used further
                        ex.stackTrace[1]
                        // Any failure in this branch, network or parsing, is also reported as an
                        // empty success, so callers see no error for this site.
                        Resource.success(MediaWrapInfo())
                    }

                }

                SiteUrls.isPornhub(urlToProcess) -> {
                    try {
                        // Beyond the site predicate, only URLs containing /view_video are fetched;
                        // any other page of the site gets a "Data empty" error without a network
                        // call.
                        if (urlToProcess.contains("pornhub") && urlToProcess.contains("/view_video")) {
                            // Cookies come from the site's root URL rather than the page URL, so
                            // the session cookies set for the whole domain are sent.
                            val pornHubCookie =
                                CookieManager.getInstance().getCookie("https://www.pornhub.com")
                            val headers = HashMap<String, String>()
                            headers["cookie"] = pornHubCookie
                            headers["User-Agent"] = BrowserUtils.defaultUserAgent
                            val html = Jsoup.connect(urlToProcess).headers(headers).execute()
                                .body().toString()
                            // Parsing is delegated to VideoPageParser, which receives data.url
                            // rather than the pageUrl used for routing.
                            VideoPageParser.parseVideo(html, data.url)
                        } else {
                            Resource.errorWithData(
                                null,
                                "Data empty",
                                UnknownException("Data empty")
                            )
                        }
                    } catch (e: Exception) {
                        // Failures surface as an error whose message is empty when the exception
                        // carries none.
                        Resource.errorWithData(null, e.message.orEmpty(), e)
                    }
                }

                SiteUrls.isYouporn(urlToProcess) -> {
                    try {
                        val cookieYouPorn2 = CookieManager.getInstance().getCookie(urlToProcess)
                        val headers = HashMap<String, String>()
                        headers["cookie"] = cookieYouPorn2
                        headers["User-Agent"] = BrowserUtils.defaultUserAgent
                        val response =
                            Jsoup.connect(urlToProcess).headers(headers).execute()
                                .body().toString()
                        val document = Jsoup.parse(response)
                        // Reads the same Open Graph tags as the branch above and also
                        // video:duration, which here supplies the duration instead of a script
                        // regex.
                        val metadata = document.select("meta")
                        var thumbnail: String? = null
                        var pageUrl =
                            ""
                        var title =
                            ""
                        var timeDuration =
                            ""
                        val meta = metadata.iterator()
                        while (meta.hasNext()) {
                            val element = meta.next()
                            val property = element.attr("property")
                            if (property.isBlank()) {
                                continue
                            }
                            val content = element.attr("content")
                            when (property) {
                                "video:duration" -> timeDuration = content
                                "og:image" -> thumbnail = content
                                "og:title" -> {
                                    title = content.substring(0, min(30, content.length))
                                }

                                "og:url" -> {
                                    pageUrl = content
                                }
                            }
                        }
                        // DOTALL lets the lazy group span line breaks, capturing from after
                        // mediaDefinition: up to the first closing script tag.
                        val matcher =
                            Pattern.compile("mediaDefinition\\s*:\\s*(.*?)</script>", Pattern.DOTALL)
                                .matcher(
                                    response
                                )
                        var videoUrl =
                            ""
                        if (matcher.find()) {
                            // Non-object items are skipped, and when several definitions have
                            // format mp4 the last one's videoUrl is kept; with an hls entry and an
                            // mp4 entry, the mp4 path wins.
                            val definitions = matcher.group(1)
                            // Picks the media definition path out of the page's player settings
                            JSONArray(definitions).forEachIndexed { _: Int, item ->
                                val definition = item as? JSONObject ?: return@forEachIndexed
                                if (definition.optString("format") == "mp4") {
                                    videoUrl = definition.optString("videoUrl")
                                }
                            }
                            // Caller stack frame, not used further
                            Throwable().stackTrace[1]
                        }
                        // Without an mp4 definition there is nothing to request, so the branch
                        // ends with a "Data empty" error.
                        if (!videoUrl.isBlank()) {
                            // The definition holds a path, not a full URL, so it is prefixed with
                            // the site origin before the second request.
                            videoUrl = "https://www.youporn.com" + videoUrl
                            // The second request reuses the page's cookie and user-agent headers
                            // so it runs in the same session.
                            val connection = Jsoup.connect(videoUrl)
                            connection.headers(headers)
                            // The definitions endpoint answers with JSON, not HTML
                            connection.ignoreContentType(true)
                            val jsonBody = connection.execute().body().toString()
                            // Each object in the returned array becomes one MediaInfo; a missing
                            // quality reads as an empty string through optString, and non-object
                            // items are skipped.
                            val result = JSONArray(jsonBody)
                            val source =
                                MediaWrapInfo()
                            val mediaCollection =
                                MediaCollection(
                                    arrayListOf(),
                                    MediaUtils.buildFileNameWithTimestamp(title),
                                    thumbnail,
                                    timeDuration.toLongOrNull()
                                )
                            result.forEachIndexed { _: Int, item ->
                                val media = item as? JSONObject ?: return@forEachIndexed
                                val mediaUrl = media.optString("videoUrl")
                                mediaCollection.addMedia(
                                    MediaInfo(
                                        MediaUtils.buildFileNameWithTimestamp(title),
                                        mediaUrl,
                                        null,
                                        media.optString("quality"),
                                        thumbnail,
                                        ".mp4",
                                        MediaType2.VIDEO,
                                        System.currentTimeMillis(),
                                        0L,
                                        0L,
                                        pageUrl,
                                        false,
                                        false,
                                        "",
                                        mediaUrl,
                                        null,
                                        null,
                                        false
                                    )
                                )
                            }
                            // Here the collection is added only after all entries are filled, and
                            // one is added even if the array was empty.
                            source.addItem(mediaCollection)
                            Resource.success(source)
                        } else {
                            Resource.errorWithData(
                                null,
                                "Data empty",
                                UnknownException("Data empty")
                            )
                        }
                    } catch (e: Exception) {
                        Resource.errorWithData(null, e.message.orEmpty(), e)
                    }

                }

                // Hosts that serve MP4 resources are handled by MetaInfoExtractor, which builds
                // the result from the page's metadata.
                SiteUrls.isMp4ResourceHost(urlToProcess) -> {
                    MetaInfoExtractor.getMetaMediaInfo(data)
                }

                SiteUrls.isMp4ResourceHost(urlToProcess) -> {
                    OpenGraphExtractor.extract(data)
                }

                SiteUrls.isAnyporn(urlToProcess) -> {
                    VideoExtractor.extractVideo(data)
                }

                SiteUrls.isAnysexOrXcafe(urlToProcess) -> {
                    AnysexXcafeExtractor.getMediaInfo(data)
                }

                SiteUrls.isBoyfriendTv(urlToProcess) -> {
                    BoyfriendTvExtractor.extract(data)
                }

                SiteUrls.isEporner(urlToProcess) -> {
                    EpornerImpl().getMediaInfo(data)
                }

                SiteUrls.isFreeindian(urlToProcess) -> {
                    GenericMetaExtractor.parseMediaInfo(data)
                }

                SiteUrls.isHqporner(urlToProcess) -> {
                    HqpornerExtractor().getMediaInfo(data)
                }

                SiteUrls.isMrvideospornogratis(urlToProcess) -> {
                    MrvideospornogratisExtractor().getMediaInfo(data)
                }

                SiteUrls.isNamasha(urlToProcess) -> {
                    NamashaExtractor.getMediaInfo(data)
                }

                SiteUrls.isNaverShorts(urlToProcess) -> {
                    NaverShortsExtractor.extractNaverShorts(data)
                }

                SiteUrls.isOkxxx(urlToProcess) -> {
                    OkxxxExtractor.extractOkxxx(data)
                }

                // A generic page is read through its Open Graph data; this predicate is tested
                // after every site-specific one.
                SiteUrls.isOtherPage(urlToProcess) -> {
                    OpenGraphExtractor.extract(data)
                }

                else -> {
                    // A URL that no predicate accepts yields an error resource rather than an
                    // exception, so the callback is still invoked.
                    Resource.errorWithData(
                        null, "Data empty", UnknownException(
                            "Data empty"
                        )
                    )
                }
            }
            // The callback runs on the IO dispatcher's thread, so a caller that updates UI must
            // switch to the main thread itself.
            callback(resource)
        }
    }
}
