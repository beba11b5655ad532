/*
 * Resolves an Eporner watch page to MP4 download links in two requests. extractVideos reads Open
 * Graph meta tags for title, thumbnail and duration, and pulls the player hash and video id out of
 * the page script. It then re-encodes the hash, calls the site's xhr/video endpoint and turns
 * every object under sources.mp4 with a non-empty src into a MediaInfo. getMediaInfo wraps that
 * collection in a MediaWrapInfo and maps an empty one to a "Data empty" error Resource.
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
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import java.util.regex.Pattern
import kotlin.math.min

class EpornerImpl() {

    /**
     * Parsing and network errors do not escape. A missing hash or id returns the still-empty named
     * collection, and an exception returns a fresh collection named by an empty string, dropping
     * any media already added.
     */
    suspend fun extractVideos(url: String): MediaCollection {
        val collection = MediaCollection(
            name = MediaUtils.buildFileName("Eporner", System.currentTimeMillis()),
        )

        try {
            val doc = Jsoup.connect(url).execute().parse()
            val htmlBody = doc.toString()

            var ttl: String? = null
            var imageThumb: String? = null
            var timer: Long? = null
            var dirICustomUrl = ""

            val metas = doc.getElementsByTag("meta")
            for (meta in metas) {
                val property = meta.attr("property")
                if (!property.isBlank()) {
                    val content = meta.attr("content")
                    when (property) {
                        "og:title" -> {
                            // The title is cut to at most BrowserUtils.DEFAULT_LIMIT characters;
                            // min keeps substring in range for shorter titles, and a later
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
                            // og:duration is read as seconds and stored in milliseconds, so 90
                            // becomes 90000; a non-numeric value gives 0, and a missing tag leaves
                            // timer null.
                            val dr = content.toLongOrNull() ?: 0L
                            timer = dr * 1000
                        }
                    }

                    // Every non-blank property and its content are written to standard output.
                    println(property)
                    println(content)
                }
            }

            val formattedTitle = ttl

            val hashPattern = Pattern.compile("EP.video.player.hash\\s*=\\s*'(.*?)'", Pattern.DOTALL)
            val hashMatcher = hashPattern.matcher(htmlBody)
            // Only the first single-quoted assignment is captured, and DOTALL lets the value span
            // lines; an absent one yields an empty string, which ends extraction below.
            val hash = if (hashMatcher.find()) hashMatcher.group(1) else ""

            val vidPattern = Pattern.compile("EP.video.player.vid\\s*=\\s*'(.*?)'", Pattern.DOTALL)
            val vidMatcher = vidPattern.matcher(htmlBody)
            val vid = if (vidMatcher.find()) vidMatcher.group(1) else ""

            if (hash.isEmpty()) {
                return collection
            }
            if (vid.isEmpty()) {
                return collection
            }

            // the page hash is four hex blocks, each re-encoded in base 36
            val part1 = hash.substring(0, 8).toLong(16)
            val part2 = hash.substring(8, 16).toLong(16)
            val part3 = hash.substring(16, 24).toLong(16)
            val part4 = hash.substring(24, 32).toLong(16)
            // The hash needs at least 32 hex characters, or substring or toLong throws into the
            // catch. Each chunk is written without padding, so chunk 000000ff gives 255 and then
            // 73, while other chunks give up to seven digits; the four pieces are joined in order.
            val hashUrl = "https://www.eporner.com/xhr/video/$vid?hash=" + part1.toString(36) + part2.toString(36) + part3.toString(36) + part4.toString(36) + "&domain=www.eporner.com&pixelRatio=1.5&playerWidth=0&playerHeight=0&fallback=false&embed=false&supportedFormats=hls,dash,mp4"

            val hashUrlRemote = MediaUtils
                .fetchUrlBody(hashUrl)

            // A null result from fetchUrlBody leaves the collection empty, which getMediaInfo
            // reports as an error.
            if (hashUrlRemote != null) {
                val returnedData = hashUrlRemote
                val jsonObject = JSONObject(returnedData)
                // The response must hold sources.mp4 as an object; getJSONObject throws when
                // either level is missing, sending control to the catch.
                val sources = jsonObject.getJSONObject("sources").getJSONObject("mp4")
                val itemsKeys = sources.keys()
                for (key in itemsKeys) {
                    // Keys whose value is not an object are skipped; media are added in the
                    // JSONObject's key iteration order.
                    if (sources[key] is JSONObject) {
                        val item = sources.getJSONObject(key)
                        val src = item.optString("src")
                        if (src.isNotEmpty()) {
                            val labelShort = item.optString("labelShort")
                            val quality = MediaUtils.parseQualityHeight(labelShort)
                            // Here the name's second argument hashes the stream src plus page URL,
                            // and a missing title falls back to a timestamped Video name.
                            val item = MediaInfo(
                                name = MediaUtils.buildFileName(
                                    fileName = formattedTitle ?: MediaUtils.buildFileName(
                                        "Video",
                                        System.currentTimeMillis()
                                    ),
                                    (src + url).hashCode().toLong()
                                ),
                                videoSrc = src,
                                quality = quality,
                                thumbnail2 = imageThumb,
                                fileExtension = ".mp4",
                                mediaType = MediaType2.VIDEO,
                                referer = url,
                                duration = timer ?: 0L,
                                createAt = System.currentTimeMillis()
                            )

                            collection.addMedia(item)
                        }
                    }
                }
                println(returnedData)
            }

            return collection
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return MediaCollection(
            name = ""
        )
    }

    /**
     * Only info.url is passed on; other CommonData fields are not read here.
     */
    suspend fun getMediaInfo(info: CommonData): Resource<MediaWrapInfo> {
        val collection = extractVideos(info.url)
        if (collection.isEmpty()) {
            return Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
        }

        val wrap = MediaWrapInfo()
        wrap.addItem(collection)

        return Resource.success(wrap)
    }
}
