/*
 * Scrapes a video page for direct MP4 links. The page is fetched with Jsoup, and the poster URL
 * and a JavaScript sources array are pulled out of the serialized HTML with regular expressions.
 * Each array entry with a non-empty src becomes a MediaInfo in one MediaCollection. Any exception
 * is printed and swallowed, so a failed fetch or parse ends in the same "Data empty" error as a
 * page with no sources.
 */
package app.extractor

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import org.json.JSONArray
import org.jsoup.Jsoup
import resource.Resource
import java.util.regex.Pattern

object BoyfriendTvExtractor {
    fun extract(info: CommonData): Resource<MediaWrapInfo> {
        val url = info.url

        // The collection name is built from a fixed label and the current time, not from the page
        // title.
        val collectionName = MediaUtils.buildFileName("Boyfriendtv", System.currentTimeMillis())
        val collection = MediaCollection(
            name = collectionName
        )

        try {
            val doc = Jsoup.connect(url).execute().parse()
            val htmlBody = doc.toString()

            val title = doc.title()

            val formattedTitle = title

            val posterTemp = Pattern.compile("poster:\\s*'(.*?)',").matcher(htmlBody)
            val poster = if (posterTemp.find()) posterTemp.group(1) else ""

            // Pages without a sources: key fall back to an mp4: key; both patterns are non-greedy
            // and stop at the first ] after the key.
            val sourcesPattern = if (htmlBody.contains("sources:")) {
                Pattern.compile("sources:(.*?)]").matcher(htmlBody)
            } else {
                Pattern.compile("mp4:(.*?)]").matcher(htmlBody)
            }

            val videos = sourcesPattern

            if (videos.find()) {
                // the match stops before the closing bracket, so it is appended back
                val sources = videos.group(1) + "]"
                // For sources: [{"src":"a.mp4","desc":"720p"}], the group is
                // [{"src":"a.mp4","desc":"720p"}, the restored text parses as a one-element array,
                // and text that is not valid JSON throws into the catch below.
                val rawSrc = JSONArray(sources)
                for (j in 0 until rawSrc.length()) {
                    val src = rawSrc.getJSONObject(j).optString("src")
                    if (src.isNotEmpty()) {
                        val desc = rawSrc.getJSONObject(j).optString("desc")
                        // The quality string comes from the entry's desc text; an entry without
                        // desc passes an empty string.
                        val quality = MediaUtils.parseQualityHeight(desc)

                        // The file name's second argument hashes quality plus page URL, so it
                        // varies with each entry's quality.
                        val item = MediaInfo(
                            name = MediaUtils.buildFileName(
                                fileName = formattedTitle ?: MediaUtils.buildFileName(
                                    "Boyfriendtv",
                                    System.currentTimeMillis()
                                ), (quality + url).hashCode().toLong()
                            ),
                            videoSrc = src,
                            quality = quality,
                            thumbnail2 = poster,
                            fileExtension = ".mp4",
                            mediaType = MediaType2.VIDEO,
                            referer = url,
                            createAt = System.currentTimeMillis()
                        )
                        collection.addMedia(item)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached after success or after a swallowed exception; only a collection with at least
        // one added media is wrapped and returned as success.
        if (collection.isEmpty()) {
            return Resource.errorWithData(data = null, message = "Data empty", UnknownException("Data empty"))
        }

        val wrap = MediaWrapInfo()
        wrap.addItem(collection)

        return Resource.success(wrap)
    }
}
