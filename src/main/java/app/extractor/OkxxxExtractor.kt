/*
 * Loads the referer page, takes its og:image and og:title as thumbnail and caption, and turns each
 * element with class download-link into a video MediaInfo in one MediaCollection. Each link's
 * quality is parsed from the text of its first span. A thrown exception ends the scan but keeps
 * the entries already added. An empty collection gives an error Resource; otherwise the result is
 * a success holding that collection.
 */
package app.extractor

import android.text.TextUtils
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import org.jsoup.Jsoup
import resource.Resource

/**
 * Extract media data from Okxxx.
 *
 */
internal object OkxxxExtractor {

    fun extractOkxxx(commonData: CommonData): Resource<MediaWrapInfo> {
        val url = commonData.referer
        val mediaCollection =
            MediaCollection(name = MediaUtils.buildFileName("Okxxx", System.currentTimeMillis()))
        try {
            val document = Jsoup.connect(url).execute().parse()
            val thumbnail = MediaUtils.findMetaContent(document, "og:image")
            val caption = MediaUtils.findMetaContent(document, "og:title")
            // Declared outside the loop, so a link without a span reuses the quality parsed for an
            // earlier link, and 480 applies only until a span is seen.
            var quality = "480"
            for (item in document.getElementsByClass("download-link")) {
                if (item != null) {
                    val link = item.attr("href")
                    val span = item.select("span").firstOrNull()
                    if (span != null) {
                        quality = MediaUtils.parseQualityHeight(span.text())
                    }
                    // Links with an empty href are skipped, yet their span has already updated
                    // quality for the links after them.
                    if (!TextUtils.isEmpty(link)) {
                        // Every entry gets duration 0, and its name falls back to a timestamped
                        // default when og:title is null or empty.
                        mediaCollection.addMedia(
                            MediaInfo(
                                name = MediaUtils.buildFileName(
                                    (if (!caption.isNullOrEmpty()) caption else MediaUtils.buildFileName("Okxxx", System.currentTimeMillis())),
                                    (link + url).hashCode().toLong()
                                ),
                                videoSrc = link,
                                fileExtension = ".mp4",
                                quality = quality,
                                thumbnail2 = thumbnail,
                                mediaType = MediaType2.VIDEO,
                                createAt = System.currentTimeMillis(),
                                duration = 0,
                                referer = url
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Emptiness alone decides the result, whether or not an exception was caught above.
        if (mediaCollection.isEmpty()) {
            val error = UnknownException("Data empty")
            return Resource.errorWithData(null, "Data empty", error)
        }
        return Resource.success(
            MediaWrapInfo().apply { addItem(mediaCollection) }
        )
    }
}
