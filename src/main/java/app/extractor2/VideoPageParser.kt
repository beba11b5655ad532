/*
 * Turns a video page's HTML into a list of downloadable media wrapped in a Resource. parseVideo
 * reads the Open Graph meta tags for the thumbnail, title and duration. It then scans the
 * unescaped HTML for the first https link containing get_media, fetches that link with the WebView
 * cookies stored for the site, and decodes the JSON body with Gson into VideoInfo. addVideoSources
 * turns each source that has a non-blank URL into a MediaInfo inside one MediaCollection. Any
 * exception, or a result with no sources, comes back as an error Resource with null data instead
 * of being thrown.
 */
package app.extractor2

import android.webkit.CookieManager
import app.download.MediaUtils
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.google.gson.Gson
import com.dorvetor.videodownloader.module.UnknownException
import org.jsoup.Jsoup
import resource.Resource
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.math.min

object VideoPageParser {
    fun parseVideo(
        htmlDoc: String,
        pageUrl: String
    ): Resource<MediaWrapInfo> {
        return try {
            val doc = Jsoup.parse(htmlDoc)
            var thumbnailLink: String? = null
            var videoDuration = ""
            var videoTitle = ""

            // Tags with a blank property are skipped, and a later tag with the same property
            // overwrites an earlier one. The title keeps at most 30 characters, so a 45-character
            // title is cut to its first 30.
            for (meta in doc.getElementsByTag("meta")) {
                val property = meta.attr("property")
                if (property.isBlank()) continue
                val content = meta.attr("content")
                when (property) {
                    "og:image" -> thumbnailLink = content
                    "og:title" -> videoTitle = content.substring(0, min(30, content.length))
                    "video:duration" -> videoDuration = content
                }
            }

            var urlString: String? = ""
            val formattedHtml = htmlDoc.replace("\\", "")
            // This is a lazy match from "https" up to the next double quote. The quote is part of
            // the match and is cut off by the substring below.
            val linkRegex = Pattern.compile("(https)(.+?)\"")
            val urls: MutableList<String> = ArrayList()
            val linkMatcher = linkRegex.matcher(formattedHtml)
            // Scanning stops at the first URL containing get_media. If no link matches, urlString
            // stays empty, the request is built with it, and any resulting exception is returned
            // through the catch.
            while (linkMatcher.find()) {
                var url = linkMatcher.group()
                url = url.substring(0, url.length - 1)
                urls.add(url)
                if (url.contains("get_media")) {
                    urlString = url
                    break
                }
            }
            val cookieManager = CookieManager.getInstance()
            // Forwards the cookies the WebView holds for the site, so the get_media request runs
            // in the same session as the loaded page.
            val cookie = cookieManager.getCookie("https://www.pornhub.com")
            val connect = Jsoup.connect(urlString).header("cookie", cookie).ignoreContentType(true)
            val json = connect.execute().body()
            val gSon = Gson()
            // addVideoSources iterates the decoded response and reads videoUrl and quality from
            // each entry, so the JSON must have that shape.
            val response = gSon.fromJson(json, VideoInfo::class.java)
            var mediaListWrapInfo = MediaWrapInfo()
            addVideoSources(
                mediaListWrapInfo,
                pageUrl,
                response,
                thumbnailLink,
                videoTitle,
                videoDuration.toLongOrNull()
            )
            // This covers both an empty response and one in which every source had a blank URL.
            if (mediaListWrapInfo.isEmpty()) {
                return Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
            }
            Resource.success(mediaListWrapInfo)
        } catch (e: Exception) {
            Resource.errorWithData(null, e.message ?: "", e)
        }
    }

    /**
     * Builds a single collection named from the title with a timestamp. Every kept source is typed
     * as an .mp4 VIDEO with a file size of 0, and the duration falls back to 0 when it is unknown.
     * The wrapper is changed only when at least one source is kept.
     */
    fun addVideoSources(
        mediaListWrapInfo: MediaWrapInfo,
        pageUrl: String,
        response: VideoInfo,
        thumbnailLink: String?,
        videoTitle: String,
        videoDuration: Long?
    ) {
        if (response.isEmpty()) return
        var mediaCollection = MediaCollection(
            listMedia = arrayListOf(),
            name = MediaUtils.buildFileNameWithTimestamp(videoTitle),
            thumbnail = thumbnailLink,
            duration = videoDuration,
        )
        response.forEach { item ->
            val url = item.videoUrl?.ifBlank { null }
            if (url != null) {
                // The file name is built again for each source rather than reusing the
                // collection's name.
                val fileName = MediaUtils.buildFileNameWithTimestamp(videoTitle)
                mediaCollection.addMedia(
                    MediaInfo(
                        fileName,
                        url,
                        imageSrc = null,
                        quality = item.quality,
                        thumbnail2 = thumbnailLink,
                        fileExtension = ".mp4",
                        mediaType = MediaType2.VIDEO,
                        createAt = System.currentTimeMillis(),
                        fileSize = 0,
                        duration = videoDuration ?: 0L,
                        linkPage = pageUrl,
                    )
                )
            }
        }
        // The collection is added only when at least one source was kept.
        if (mediaCollection.listMedia.isNotEmpty()) {
            mediaListWrapInfo.addItem(mediaCollection)
        }
    }
}
