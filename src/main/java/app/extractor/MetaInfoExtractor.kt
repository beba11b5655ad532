/*
 * Fetches a page with the WebView's stored cookies and the browser user agent. It reads Open Graph
 * and video:duration meta tags, then turns each source element into its own single-entry
 * collection. Title, page URL, thumbnail and duration come from the meta loop and are shared by
 * every entry. Any exception becomes an error resource carrying the exception message.
 */
package app.extractor

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import org.jsoup.Jsoup
import resource.Resource

object MetaInfoExtractor {

    fun getMetaMediaInfo(data: CommonData): Resource<MediaWrapInfo> {
        try {
            val cookie = CookieManager.getInstance().getCookie(data.url)
            val header = mapOf(
                "cookie" to cookie,
                "User-Agent" to BrowserUtils.defaultUserAgent
            )

            val connection = Jsoup.connect(data.url).headers(header)
            val doc1 = connection.execute().parse()
            val tags = doc1.getElementsByTag("meta")

            // Without an og:url tag this stays empty, and that empty string becomes each entry's
            // linkPage.
            var videoUrl1: String = ""
            var videoTitle1: String? = null
            var videoLength1: String? = null
            var videoThumbnailUrl1: String? = null

            for (meta in tags) {
                val propertyName = meta.attr("property")
                if (propertyName.isBlank()) continue
                val contentName = meta.attr("content")
                // The og:title value is cut to at most 30 characters; minOf keeps substring in
                // range, so a 12-character title is kept whole.
                when (propertyName) {
                    "og:title" -> videoTitle1 = contentName.substring(0, minOf(30, contentName.length))
                    "og:url" -> videoUrl1 = contentName
                    "og:image" -> videoThumbnailUrl1 = contentName
                    "video:duration" -> videoLength1 = contentName
                }
            }

            val wrap = MediaWrapInfo()
            val videoTags = doc1.getElementsByTag("source")
            for (i in videoTags) {
                // A missing or non-numeric video:duration gives 0 for the entry but null for the
                // collection.
                val dur: Long = (videoLength1?.toLongOrNull() ?: 0)
                val c = MediaCollection(name = MediaUtils.buildFileNameWithTimestamp(videoTitle1 ?: data.title), thumbnail = videoThumbnailUrl1, duration = videoLength1?.toLongOrNull())
                val mediaUrl = i.attr("src")
                c.addMedia(
                    MediaInfo(name = MediaUtils.buildFileNameWithTimestamp(videoTitle1 ?: data.title), videoSrc = mediaUrl, imageSrc = null,
                        quality = "Default", thumbnail2 = videoThumbnailUrl1, fileExtension = ".mp4", mediaType = MediaType2.VIDEO,
                        createAt = System.currentTimeMillis(), fileSize = 0L, duration = dur,
                        linkPage = videoUrl1, exists = false, localSrc = "", selected = true)
                )
                wrap.addItem(c)
            }
            // A page with no source elements still succeeds, with an empty wrapper.
            return Resource.success(wrap)
        } catch (e: Exception) {
            return Resource.errorWithData(null, e.message.orEmpty(), e)
        }
    }
}
