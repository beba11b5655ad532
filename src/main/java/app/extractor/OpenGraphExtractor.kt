/*
 * Builds a download entry from any page's Open Graph tags and HTML5 video markup. The page is
 * fetched with the WebView cookies held for info.pageUrl and the browser's default user agent.
 * Title, image and duration from og meta tags go into a single MediaCollection, and each .mp4
 * source inside a video element is added to it. Any exception, from the cookie lookup through
 * parsing, is returned as an error Resource carrying its message.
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
import com.dorvetor.videodownloader.module.UnknownException
import org.jsoup.Jsoup
import resource.Resource
import kotlin.math.min

object OpenGraphExtractor {
    fun extract(info: CommonData): Resource<MediaWrapInfo> {
        var ttl: String? = null
        var imageThumb: String? = null
        var timer: Long? = null
        var dirICustomUrl = ""

        try {
            val manager = CookieManager.getInstance()
            // Cookies are looked up for pageUrl, the same URL that is fetched below.
            val cookie = manager.getCookie(info.pageUrl)
            val header = HashMap<String?, String?>()
            header["cookie"] = cookie
            header["User-Agent"] = BrowserUtils.defaultUserAgent
            val conn = Jsoup.connect(info.pageUrl)
            conn.headers(header)

            val doc = conn.execute().parse()

            val metas = doc.getElementsByTag("meta")
            for (meta in metas) {
                val property = meta.attr("property")
                if (!property.isBlank()) {
                    val content = meta.attr("content")
                    when (property) {
                        "og:title" -> {
                            // The title is cut to BrowserUtils.DEFAULT_LIMIT characters; a later
                            // og:title tag overwrites an earlier one.
                            ttl = content.substring(0, min(BrowserUtils.DEFAULT_LIMIT, content.length))
                        }
                        "og:url" -> {
                            dirICustomUrl = content
                        }
                        "og:image" -> {
                            imageThumb = content
                        }
                        "og:duration" -> {
                            // Seconds become milliseconds; unparsable content yields 0 and a
                            // missing tag leaves timer null, which the collection keeps as null
                            // while each MediaInfo uses 0.
                            val dr = content.toLongOrNull() ?: 0L
                            timer = dr * 1000
                        }
                    }

                    println(property)
                    println(content)
                }
            }

            // The collection is added to the wrapper before any media, so the wrapper holds one
            // collection even when no .mp4 source is found; the final check rests on how
            // MediaWrapInfo.isEmpty treats that case.
            val collection = MediaWrapInfo()

            val vdMedia = MediaCollection(
                name = MediaUtils.buildFileName(
                    fileName = ttl ?: info.title,
                    System.currentTimeMillis()
                ),
                thumbnail = imageThumb,
                duration = timer
            )
            collection.addItem(vdMedia)

            // Only source children of video elements are read, and attr returns the raw attribute,
            // so a relative path stays relative; a src attribute on the video tag itself is not
            // read.
            val videoMedia = doc.getElementsByTag("video")
            for (elements in videoMedia) {
                val source = elements.getElementsByTag("source")
                for (i in source.withIndex()) {
                    val item = i.value
                    val src = item.attr("src")
                    // The test is a substring check, so .mp4 anywhere in the URL, including a
                    // query string, qualifies.
                    if (src.contains(".mp4")) {
                        // Quality is fixed at 480P, the referer is the og:url value (an empty
                        // string when the page has none), and the title falls back to info.title.
                        val item = MediaInfo(
                            name = MediaUtils.buildFileName(
                                fileName = ttl ?: info.title,
                                System.currentTimeMillis()
                            ),
                            videoSrc = src,
                            quality = "480P",
                            thumbnail2 = imageThumb,
                            fileExtension = ".mp4",
                            duration = timer ?: 0L,
                            mediaType = MediaType2.VIDEO,
                            referer = dirICustomUrl,
                            createAt = System.currentTimeMillis()
                        )
                        vdMedia.addMedia(item)
                    }
                }
            }

            return if (collection.isEmpty()) {
                Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
            } else {
                Resource.success(collection)
            }
        } catch (ex: Exception) {
            // A null exception message becomes an empty string.
            return Resource.errorWithData(null, ex.message ?: "", ex)
        }
    }
}
