/*
 * Collects the video variants embedded in a page's player frames. It parses the page and walks
 * every iframe whose src mentions "video". For each one it downloads the frame's HTML and uses
 * regular expressions to pull out the poster image and each mp4 source with its quality label,
 * adding one MediaInfo per source to a single collection named after the page title. getMediaInfo
 * wraps that collection in a MediaWrapInfo and returns an error Resource when it holds no media.
 * An exception, or a frame whose body cannot be fetched, turns the whole result into an empty
 * collection and drops items already found.
 */
package app.extractor

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import java.util.regex.Pattern
import org.jsoup.Jsoup
import resource.Resource

class HqpornerExtractor {

    suspend fun extractVideos(webUrl: String) : MediaCollection {
        try {
            val document = Jsoup.connect(webUrl).execute().parse()
            val htmlString = document.toString()

            val title: String? = document.title().let { if (it.isNotEmpty()) it else null }

            var currentTime: Long
            var fileName: String

            val iframes = document.getElementsByTag("iframe").iterator()

            val mediaCollection = MediaCollection(
                arrayListOf(), title ?: MediaUtils.buildFileName("Hqporner", System.currentTimeMillis()), null, null
            )

            var previewUrl: String?
            while (iframes.hasNext()) {
                // Step 1: Get the next iframe URL that points to a video
                val element = iframes.next()
                if (!element.hasAttr("src")) continue
                val src = element.attr("src")
                // Iframes with no src, an empty src, or a src without "video" are skipped.
                if (src.isEmpty() || !src.contains("video")) continue
                val iframeUrl = MediaUtils.ensureHttpScheme(src)

                // Step 2: Fetch HTML from iframe
                val iframeHtml = MediaUtils.fetchUrlBody(iframeUrl) ?: return MediaCollection(arrayListOf(), "", null, null)

                // Step 3: Find all <source ... /> tags using regex and determine quality
                val posterRegex = Pattern.compile("poster=\\\\\"(.*?)\\\\\"")
                // Both patterns expect quotes escaped with a backslash, as in markup held inside a
                // script string, so poster=\"...\" is matched. The first match gives the preview
                // image; without a match the preview is an empty string, shared by every source of
                // this frame.
                val posterMatcher = posterRegex.matcher(iframeHtml)
                previewUrl = if (posterMatcher.find()) {
                    MediaUtils.ensureHttpScheme(posterMatcher.group(1))
                } else ""

                val regex = Pattern.compile("<source\\s*src=\\\\\"(.*?)\\\\\"\\s*title=\\\\\"(.*?)\\\\\"\\s*type=\\\\\"video/mp4\\\\\"")
                val matcher = regex.matcher(iframeHtml)

                while (matcher.find()) {
                    val qualityInt = matcher.group(2)
                    var quality = "240"

                    // Quality comes from the title attribute. A label containing "4K" becomes
                    // "2160", and a label like "720p" passes "720" (the text before the first "p")
                    // to parseQualityHeight. Any other label keeps the default "240".
                    if (qualityInt.contains("4K")) quality = "2160"
                    else if (qualityInt.contains("p")) quality = MediaUtils.parseQualityHeight(qualityInt.substring(0, qualityInt.indexOf("p")))

                    fileName = title ?: MediaUtils.buildFileName("Hqporner", System.currentTimeMillis())
                    // Hashing the quality label plus the page URL gives a repeatable suffix per
                    // label, so variants of one page are told apart while sharing the title.
                    val fileNameFormat = MediaUtils.buildFileName(fileName, ((qualityInt + webUrl).hashCode()).toLong())
                    val videoUrl = MediaUtils.ensureHttpScheme(matcher.group(1))
                    currentTime = System.currentTimeMillis()

                    val mediaInfo = MediaInfo(
                        fileNameFormat,
                        videoUrl,
                        null,
                        quality,
                        previewUrl,
                        ".mp4",
                        MediaType2.VIDEO,
                        currentTime,
                        0,
                        0,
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

            return mediaCollection
        } catch (e: Exception) {
            // Any exception yields an empty collection with an empty title, which getMediaInfo
            // reports as "Data empty".
            return MediaCollection(arrayListOf(), "", null, null)
        }
    }

    suspend fun getMediaInfo(commonData: CommonData): Resource<MediaWrapInfo> {
        val listCollections = extractVideos(commonData.url)

        return if (listCollections.isEmpty()) Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
        else {
            val mediaWrapInfo = MediaWrapInfo()
            mediaWrapInfo.addItem(listCollections)
            Resource.success(mediaWrapInfo)
        }
    }
}
