/*
 * Extracts mp4 links from a video page in two passes. The first pass uses anchor tags whose
 * download attribute equals "download" and whose href contains ".mp4". Only if that finds nothing
 * does it use og:video, og:video:url or MediaUtils.findContentUrl, in that order. Title, thumbnail
 * and duration come from meta tags and are shared by all entries. The result is a success Resource
 * holding one MediaCollection, or an error Resource when nothing was found or parsing failed.
 */
package app.extractor

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import org.jsoup.Jsoup
import resource.Resource

object NamashaExtractor {

    fun getMediaInfo(data: CommonData): Resource<MediaWrapInfo> {
        val url = data.url
        // The collection name is generated from the current time and is never replaced by the page
        // title, which only goes into item names.
        var mediaCollection = MediaCollection(name = MediaUtils.buildFileName("Namasha", System.currentTimeMillis()))
        try {
            val doc = Jsoup.connect(url).execute().parse()
            val imageSrc = MediaUtils.findMetaContent(doc, "og:image")
            val title = MediaUtils.findMetaContent(doc, "og:title")
            // video:duration is read as seconds and turned into milliseconds, so "95" becomes
            // 95000. A non-numeric value gives null and later a duration of 0.
            val duration = MediaUtils.findMetaContent(doc, "video:duration")?.toLongOrNull()?.times(1000)
            doc.getElementsByTag("a").forEach {
                // An anchor qualifies only when its download attribute is exactly "download"; an
                // empty attribute becomes null and fails the comparison.
                if (it.hasAttr("download") && (it.attr("download").takeIf { uu -> uu.isNotEmpty() } == "download")) {
                    it.attr("href").takeIf { v -> v.isNotEmpty() && v.contains(".mp4") }?.also { src ->
                        mediaCollection.addMedia(
                            MediaInfo(
                                name = MediaUtils.buildFileName(
                                    title ?: MediaUtils.buildFileName("Namasha", System.currentTimeMillis()),
                                    (src + url).hashCode().toLong()
                                ),
                                videoSrc = src,
                                duration = duration ?: 0,
                                quality = try {
                                    // A link ending in "-720p.mp4" captures "720" for
                                    // parseQualityHeight. With no match, or if that call throws,
                                    // the quality falls back to "360".
                                    Regex("-(\\d+)p.mp4", RegexOption.DOT_MATCHES_ALL).find(src)?.groupValues?.get(1)
                                        ?.let { v ->
                                            MediaUtils.parseQualityHeight(v)
                                        }
                                } catch (e: Exception) {
                                    null
                                } ?: "360",
                                thumbnail2 = imageSrc,
                                fileExtension = ".mp4",
                                mediaType = MediaType2.VIDEO,
                                linkPage = url
                            )
                        )
                    }
                }
            }
            // This meta fallback runs only when no download anchor matched. It adds at most one
            // item, and its quality is fixed at "480".
            if (mediaCollection.isEmpty()) {
                (MediaUtils.findMetaContent(doc, "og:video") ?: MediaUtils.findMetaContent(doc, "og:video:url")
                ?: MediaUtils.findContentUrl(doc))?.also { src ->
                    mediaCollection.addMedia(
                        MediaInfo(
                            name = MediaUtils.buildFileName(
                                title ?: MediaUtils.buildFileName("Namasha", System.currentTimeMillis()),
                                (src + url).hashCode().toLong()
                            ),
                            videoSrc = src,
                            quality = "480",
                            thumbnail2 = imageSrc,
                            fileExtension = ".mp4",
                            mediaType = MediaType2.VIDEO,
                            linkPage = url
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Replacing the collection on failure drops anything added before the exception, so
            // the caller receives the "Data empty" error.
            mediaCollection = MediaCollection(name = "")
        }
        return if (mediaCollection.isEmpty()) {
            Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
        } else {
            Resource.success(MediaWrapInfo().apply {
                addItem(mediaCollection)
            })
        }
    }
}
