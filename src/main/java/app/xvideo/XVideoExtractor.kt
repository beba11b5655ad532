package app.xvideo

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.extractor.HlsPlaylistParser
import app.extractor.M3u8Fetcher
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import org.jsoup.Jsoup
import resource.Resource
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Scrapes a video page for its og metadata, its direct low and high quality links and an optional
 * HLS playlist, and packs them into a single media collection.
 */
object XVideoExtractor {

    /**
     * Fetches the page, scans the meta tags and then the raw HTML with regexes; any exception from
     * fetching or parsing becomes an error Resource and is never thrown to the caller.
     */
    suspend fun getXVideoInfo(data: CommonData): Resource<MediaWrapInfo> {
        var thumbUrl: String? = null
        var videoTitle: String? = null
        var urlHigh = ""
        var urlLow = ""
        var duration: Long? = null
        var videoHost = ""

        try {
            val cookieManager = CookieManager.getInstance()
            // The request reuses the cookies the WebView holds for this URL, so the fetch carries
            // the same session the user browsed with.
            val cookies = cookieManager.getCookie(data.url)
            val headersAny: MutableMap<String, String> = java.util.HashMap()
            headersAny["cookie"] = cookies
            headersAny["User-Agent"] = BrowserUtils.defaultUserAgent

            val conn = Jsoup.connect(data.url)
            conn.headers(headersAny)
            val response = conn.execute()
            val doc = response.body().toString()

            val elements = Jsoup.parse(doc).select("meta")
            for (i in elements) {
                val property = i.attr("property")
                // Meta tags that identify themselves with name instead of property are skipped
                // here.
                if (property.isBlank()) continue

                val content = i.attr("content")
                when (property) {
                    "og:image" -> thumbUrl = content
                    "og:title" -> videoTitle = content.substring(0, min(30, content.length))
                    "og:url" -> videoHost = content
                    "og:duration" -> {
                        // The tag gives seconds and the media model uses milliseconds: "125"
                        // becomes 125000, and a non-numeric value becomes 0 rather than null.
                        duration = (content.toLongOrNull() ?: 0L) * 1000
                    }
                }

                // Every property and its content are printed to standard output.
                println(property)
                println(content)
            }

            // The lazy groups stop at the first quote after at least two characters, so for
            // setVideoUrlLow('abc') the match is setVideoUrlLow('abc' and cutting the 16 character
            // prefix setVideoUrlLow(' and the last quote leaves abc.
            val p = Pattern.compile("(setVideoUrlLow)(.+?)(.+?)'")
            val m = p.matcher(doc)
            if (m.find()) {
                urlLow = m.group()
                urlLow = urlLow.substring(16, urlLow.length - 1)
            }

            // Same scheme as the low link, but setVideoUrlHigh(' is 17 characters long.
            val pp = Pattern.compile("(setVideoUrlHigh)(.+?)(.+?)'")
            val mm = pp.matcher(doc)
            if (mm.find()) {
                urlHigh = mm.group()
                urlHigh = urlHigh.substring(17, urlHigh.length - 1)
            }

            // Group 1 holds everything between setVideoHLS and the first semicolon, so ('abc') is
            // trimmed by two characters at each end to abc.
            val urlHls = Pattern.compile("setVideoHLS(.*?);")
            val mmHls = urlHls.matcher(doc)
            val videoResultList = mutableListOf<HlsPlaylistParser.SegmentPlaylist>()

            try {
                if (mmHls.find()) {
                    val linkHls = mmHls.group(1)
                    val realLinkHls = linkHls.substring(2, linkHls.length - 2)
                    // The playlist is fetched and parsed into one SegmentPlaylist per variant, and
                    // any failure is absorbed by the catch below.
                    val extractorResult = M3u8Fetcher(realLinkHls).getM3U8()
                    videoResultList.addAll(extractorResult)
                }
            } catch (e: Exception) {
                // The HLS playlist is optional; the direct links are still returned
            }

            // The collection name comes from og:title, or from data.title when the page had none,
            // with a timestamp added.
            val collectionResult = MediaCollection(
                name = MediaUtils.buildFileNameWithTimestamp(videoTitle ?: data.title),
                thumbnail = thumbUrl,
                duration = duration,
            )

            val result = MediaWrapInfo()
            result.addItem(collectionResult)

            // Variants are added from the last parsed to the first, and they come before the
            // direct links in the collection.
            for (i in videoResultList.lastIndex downTo 0) {
                collectionResult.addMedia(
                    MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(videoTitle ?: data.title),
                        videoResultList[i].json,
                        null,
                        videoResultList[i].resolution,
                        thumbUrl,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        duration ?: 0L,
                        videoHost,
                        false,
                        false,
                        "",
                        isHlsFile = true
                    )
                )
            }

            // The direct links carry fixed resolution labels, "360" for high and "250" for low,
            // because the page gives none.
            if (urlHigh.isNotBlank()) {
                collectionResult.addMedia(
                    MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(videoTitle ?: data.title),
                        urlHigh,
                        null,
                        "360",
                        thumbUrl,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        duration ?: 0L,
                        videoHost,
                        false,
                        false,
                        "",
                        isHlsFile = false
                    )
                )
            }

            if (urlLow.isNotBlank()) {
                collectionResult.addMedia(
                    MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(videoTitle ?: data.title),
                        urlLow,
                        null,
                        "250",
                        thumbUrl,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        duration ?: 0L,
                        videoHost,
                        false,
                        false,
                        "",
                        isHlsFile = false
                    )
                )
            }

            // An error carrying UnknownException is returned when MediaWrapInfo reports itself
            // empty.
            return if (result.isEmpty()) {
                Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
            } else {
                Resource.success(result)
            }
        } catch (e: Exception) {
            // A null exception message turns into an empty string.
            return Resource.errorWithData(null, e.message.orEmpty(), e)
        }
    }

}
