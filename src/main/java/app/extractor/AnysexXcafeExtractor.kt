/*
 * Scrapes one video page, given by the referer, into a single collection of MP4 entries. The page
 * is fetched once with Jsoup. Title, thumbnail and duration are pulled from the HTML text with
 * regexes and from the meta tags. Each mp4 source element then becomes one entry. Only when those
 * elements give nothing is the inline flashvars script parsed as JSON for up to five video URLs.
 * Any failure leaves the collection empty, so the result is an error when it is empty and a
 * success wrapping it otherwise.
 */
package app.extractor

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import java.util.regex.Pattern

object AnysexXcafeExtractor {

    fun getMediaInfo(data: CommonData): Resource<MediaWrapInfo> {
        val url = data.referer
        // The collection name comes from the current time, not from the page, so it exists even
        // when no title is found.
        val collection = MediaCollection(name = MediaUtils.buildFileName("Video", System.currentTimeMillis()))
        try {
            val c = Jsoup.connect(url)
            val doc = c.execute().parse()
            val pageName = doc.toString()
            var name: String? = null
            var thumbnailUrl: String? = null

            // The whole metadata block evaluates to the duration matcher. If anything inside
            // throws, the matcher is null and duration stays unset, but a name or thumbnail
            // already found is kept.
            val durationMatcher = try {
                var m = Pattern.compile("itemprop=\"name\">(.*?)</h1>").matcher(pageName)
                if (m.find()) {
                    name = m.group(1)
                }

                val tags = doc.getElementsByTag("meta")
                for (meta in tags) {
                    val propertyName = meta.attr("property")
                    if (propertyName.isBlank()) continue
                    val contentName = meta.attr("content")
                    // When several og:image tags exist, the last one read wins.
                    if (propertyName == "og:image") thumbnailUrl = contentName
                    println("$propertyName")
                    println("$contentName")
                }

                // The poster attribute is used only as a fallback when no og:image tag was
                // present.
                if (thumbnailUrl == null) {
                    m = Pattern.compile("poster=\"(.*?)\"").matcher(pageName)
                    if (m.find()) {
                        thumbnailUrl = m.group(1)
                    }
                }

                Pattern.compile("itemprop=\"duration\" content=\"(.*?)\"").matcher(pageName)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            var duration: Long? = null
            if (durationMatcher != null && durationMatcher.find()) {
                try {
                    // For example, PT12M34S becomes 12M34 after PT, T and S are stripped, splits
                    // on M into 12 and 34, and gives (12*60+34)*1000 = 754000 ms. A value with
                    // hours, such as PT1H2M3S, fails toInt, and one without minutes fails the
                    // index. Either case leaves duration null, which is later stored as 0.
                    var ml = durationMatcher.group(1)
                    ml = ml.replace("PT", "")
                    ml = ml.replace("T", "")
                    ml = ml.replace("S", "")
                    val times = ml.split("M")
                    val h = times[0]
                    val s = times[1]
                    duration = (((h.toInt() * 60 + s.toInt()) * 1000).toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            run {
                val elements = doc.select("source[type=video/mp4]")
                for (element in elements) {
                    var src = element.attr("src")
                    val title = element.attr("title")
                    // Sources without a title default to 480; otherwise the height is derived from
                    // the title text.
                    var resolution = "480"

                    if (title.isNotEmpty()) {
                        resolution = MediaUtils.parseQualityHeight(title)
                    }

                    if (src.isBlank()) continue
                    val videoName = name ?: MediaUtils.buildFileName("Video", System.currentTimeMillis())
                    // The suffix hashes resolution plus page URL, so two sources with the same
                    // resolution on one page get the same file name.
                    val fileName = MediaUtils.buildFileName(videoName, (resolution + url).hashCode().toLong())
                    collection.addMedia(
                        MediaInfo(
                            name = fileName, videoSrc = src, imageSrc = null, quality = resolution, thumbnail2 = thumbnailUrl,
                            fileExtension = ".mp4", mediaType = MediaType2.VIDEO,
                            createAt = System.currentTimeMillis(), fileSize = 0L, duration = duration ?: 0L,
                            linkPage = url, exists = false, localSrc = "", selected = false
                        )
                    )
                }

                // The flashvars fallback runs only when the source elements produced no entry.
                if (collection.isEmpty()) {
                    // The lazy match stops before the first closing brace followed by a semicolon,
                    // so that brace is appended back before JSON parsing. A parse error here is
                    // caught by the outer handler.
                    val m1 = Pattern.compile("var\\s*flashvars\\s*=(.*?)\\};", Pattern.DOTALL).matcher(pageName)
                    if (m1.find()) {
                        val json = m1.group(1)
                        val obj = JSONObject(json + "}")

                        // Adds one entry only when the key holds a non-empty string. Its quality
                        // is read from the key plus _text, and optString yields an empty string
                        // when that key is absent.
                        fun addVideo(key: String) {
                            val src = if (obj.has(key)) {
                                val value = obj.optString(key)
                                value.ifEmpty { null }
                            } else null

                            if (src == null) return
                            val baseName = name ?: MediaUtils.buildFileName("AnysexOrXcafe", System.currentTimeMillis())
                            val fileName = MediaUtils.buildFileName(baseName, (src+src).hashCode().toLong())

                            collection.addMedia(
                                MediaInfo(
                                    name = fileName, videoSrc = src, imageSrc = null, quality = obj.optString(key + "_text"), thumbnail2 = thumbnailUrl,
                                    fileExtension = ".mp4", mediaType = MediaType2.VIDEO,
                                    createAt = System.currentTimeMillis(), fileSize = 0L, duration = duration ?: 0L,
                                    linkPage = url, exists = false, localSrc = "", selected = false
                                )
                            )
                        }

                        // Keys are tried in this fixed order, which is the order the entries are
                        // added in; absent or empty keys add nothing.
                        addVideo("video_url")
                        addVideo("video_alt_url")
                        addVideo("video_alt_url2")
                        addVideo("video_alt_url3")
                        addVideo("video_alt_url4")
                    }
                }
            }
        } catch (e: Exception) {
            // A failed lookup leaves the collection empty, which is reported as "Data empty" below.
        }
        return if (collection.isEmpty()) {
            Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
        } else {
            val wrap = MediaWrapInfo()
            wrap.addItem(collection)
            Resource.success(wrap)
        }
    }
}
