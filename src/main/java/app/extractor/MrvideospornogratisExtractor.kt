/*
 * Scrapes a video page for mp4 sources. It reads og:image and og:title, falling back to the
 * document title, and cuts the title to DEFAULT_LIMIT characters. It then fetches each iframe's
 * src and looks in the body for a script assignment "var vc = ...", whose value is parsed as JSON.
 * Each entry in its "sources" array with an mp4 or missing type and a non-empty src becomes a
 * MediaInfo in one MediaCollection. getMediaInfo wraps a non-empty collection in a success
 * Resource and reports an empty one as an error.
 */
package app.extractor

import app.browser.ui.BrowserUtils.DEFAULT_LIMIT
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import kotlin.math.min
import org.jsoup.Jsoup
import org.json.JSONObject
import resource.Resource

class MrvideospornogratisExtractor {
    suspend fun extractor(url: String): MediaCollection {
        var mediaCollection = MediaCollection(name = "")
        try {
            val doc = Jsoup.connect(url).execute().parse()
            val imageSrc = MediaUtils.findMetaContent(doc, "og:image")
            val title = MediaUtils.findMetaContent(doc, "og:title") ?: doc.title()
            // min keeps substring within bounds when the title is shorter than DEFAULT_LIMIT, for
            // example a 12-character title stays whole. An empty title becomes null, so a
            // generated name with the current time is used instead.
            val name = title.substring(
                0, min(
                    DEFAULT_LIMIT,
                    title.length
                )
            ).takeIf { it.isNotEmpty() }
            mediaCollection = MediaCollection(
                name = name
                    ?: MediaUtils.buildFileName("Mrvideospornogratis", System.currentTimeMillis())
            )
            doc.getElementsByTag("iframe").forEach {
                if (it.hasAttr("src")) {
                    // Relative or scheme-less iframe sources are passed through ensureHttpScheme
                    // before being fetched.
                    val srcUrl = MediaUtils.ensureHttpScheme(it.attr("src"))
                    // Iframes whose body fetch yields null are skipped without adding anything.
                    MediaUtils.fetchUrlBody(srcUrl)?.also { data ->
                        val info = Regex("var\\s*vc\\s*=\\s*(.*?)</script>", RegexOption.DOT_MATCHES_ALL)
                            .find(data)
                        // The lazy group stops at the first closing script tag, and
                        // DOT_MATCHES_ALL lets the captured value span several lines. A JSON error
                        // here ends the whole extraction through the outer catch.
                        info?.also { res ->
                            res.groupValues[1].let { v ->
                                JSONObject(v).getJSONArray("sources").also { s ->
                                    for (i in 0 until s.length()) {
                                        s.getJSONObject(i).let { obj ->
                                            val type = obj.optString("type")
                                            // Sources with no type are accepted as well and are
                                            // saved as mp4.
                                            if (type.isEmpty() || type == "video/mp4") {
                                                val src = obj.optString("src")
                                                if (src.isNotEmpty()) {
                                                    // The item name joins the title with the hash of src
                                                    // plus page URL, so the suffix is repeatable for the
                                                    // same source and page. Quality comes from the
                                                    // source's "res" field.
                                                    mediaCollection.addMedia(
                                                        MediaInfo(
                                                            name = MediaUtils.buildFileName(
                                                                name ?: MediaUtils.buildFileName(
                                                                    "Mrvideospornogratis",
                                                                    System.currentTimeMillis()
                                                                ),
                                                                (src + url).hashCode().toLong()
                                                            ),
                                                            videoSrc = src,
                                                            quality = MediaUtils.parseQualityHeight(
                                                                obj.optString("res")
                                                            ),
                                                            thumbnail2 = imageSrc,
                                                            fileExtension = ".mp4",
                                                            mediaType = MediaType2.VIDEO,
                                                            linkPage = url
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure discards any media already added and leaves an unnamed empty collection,
            // which getMediaInfo turns into the "Data empty" error.
            mediaCollection = MediaCollection(name = "")
        }
        return mediaCollection
    }

    /**
     * Only data.url is read from the input; all other fields of CommonData are ignored here.
     */
    suspend fun getMediaInfo(data: CommonData): Resource<MediaWrapInfo> {
        extractor(data.url).also {
            return if (it.isEmpty()) {
                Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
            } else {
                Resource.success(MediaWrapInfo().apply {
                    addItem(it)
                })
            }
        }
    }
}
