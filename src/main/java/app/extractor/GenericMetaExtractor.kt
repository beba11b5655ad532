/*
 * Builds a result from a page's Open Graph style meta tags. It downloads and parses the page, then
 * reads the video address, image, duration and title from meta properties, falling back to the
 * document title. At most one video is added to a single MediaCollection. Any exception while
 * fetching or parsing leaves an empty collection, which becomes an error Resource; otherwise the
 * collection is wrapped in a MediaWrapInfo as success.
 */
package app.extractor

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

object GenericMetaExtractor {

    fun parseMediaInfo(commonData: CommonData): Resource<MediaWrapInfo> {
        val webUrl = commonData.url

        var mediaCollection: MediaCollection

        try {
            val connection = Jsoup.connect(webUrl)
            val response = connection.execute()

            val document = response.parse()
            val htmlString = document.toString()

            var title: String? = null
            var duration = 0L
            var thumbnail: String? = null
            var videoSrc: String? = null

            document.getElementsByTag("meta").iterator().forEach { meta ->
                val property = meta.attr("property")

                if (!property.isBlank()) {
                    val content = meta.attr("content")

                    // Properties are matched exactly, and a later duplicate overwrites an earlier
                    // one. "video:duration" is read as whole seconds and scaled to milliseconds,
                    // so "90" becomes 90000 and a non-numeric value becomes 0.
                    when (property) {
                        "og:video:url" -> videoSrc = content
                        "og:image" -> thumbnail = content
                        "video:duration" -> duration = (content.toLongOrNull() ?: 0L) * 1000
                        "og:title" -> title = content.substring(0, BrowserUtils.DEFAULT_LIMIT.coerceAtMost(content.length))
                        "og:url" -> {}
                    }

                    println(property)
                    println(content)
                }
            }

            // The page title is used only when no og:title was found, and it is cut to
            // DEFAULT_LIMIT characters. An empty page title stays null, so the collection gets a
            // generated name.
            title = title ?: document.title().let {
                if (it.isNotEmpty()) {it.substring(0, BrowserUtils.DEFAULT_LIMIT.coerceAtMost(it.length))}
                else null
            }

            mediaCollection = MediaCollection(
                arrayListOf(), title ?: MediaUtils.buildFileName("Freeindian", System.currentTimeMillis()), null, null
            )

            videoSrc?.let {
                // Only an address starting with "http" becomes a media item. A relative
                // og:video:url is dropped, the collection stays empty, and the method returns the
                // error result.
                if (it.startsWith("http")) {
                    val fileName = title ?: MediaUtils.buildFileName("Video", System.currentTimeMillis())
                    // The suffix hashes the video address plus the page URL, so the same video on
                    // the same page always gets the same file name.
                    val fileNameFormat = MediaUtils.buildFileName(fileName, (it.plus(webUrl)).hashCode().toLong())
                    val currentTime = System.currentTimeMillis()

                    val mediaInfo = MediaInfo(
                        fileNameFormat,
                        it,
                        null,
                        MediaUtils.parseQualityHeight("480"),
                        thumbnail,
                        ".mp4",
                        MediaType2.VIDEO,
                        currentTime,
                        0,
                        duration,
                        webUrl,
                        false, false, "",
                        null,
                        null,
                        null,
                        false
                    )

                    mediaCollection.addMedia(mediaInfo)
                }
            }
        }

        catch (e: Exception) {
            e.printStackTrace()
            // A failure replaces the collection with an empty one, so the method returns the "Data
            // empty" error rather than a partial result.
            mediaCollection = MediaCollection(
                arrayListOf(), "video", null, null
            )
        }

        return if (mediaCollection.isEmpty()) Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
        else {
            val mediaWrapInfo = MediaWrapInfo()
            mediaWrapInfo.addItem(mediaCollection)
            Resource.success(mediaWrapInfo)
        }
    }
}
