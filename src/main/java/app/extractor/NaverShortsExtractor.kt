/*
 * Loads the page at the referer URL, pulls the JSON assigned to __videoMeta out of its inline
 * script, and turns each entry of the playback video list into one video MediaInfo inside a single
 * MediaCollection. Caption and cover thumbnail are read once and shared by every entry, and a
 * missing cover only leaves the thumbnail empty. Any exception while fetching or parsing ends the
 * work early, but entries added before it stay. An empty collection yields an error Resource;
 * otherwise the result is a success wrapping that one collection.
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
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import java.util.regex.Pattern

/**
 * Extract media data from Naver Shorts.
 *
 */
internal object NaverShortsExtractor {

    fun extractNaverShorts(commonData: CommonData): Resource<MediaWrapInfo> {
        val url = commonData.referer
        val mediaCollection =
            MediaCollection(name = MediaUtils.buildFileName("NaverShorts", System.currentTimeMillis()))
        try {
            val document = Jsoup.connect(url).execute().parse()
            val html = document.toString()
            // DOTALL lets the lazy group span line breaks, so the captured text runs from after
            // the equals sign up to the first closing script tag.
            val pattern =
                Pattern.compile("__videoMeta\\s*=\\s*(.*?)</script>", Pattern.DOTALL)
            val matcher = pattern.matcher(html)
            // Only the first match is used; with no match nothing is added and the error result
            // follows.
            if (matcher.find()) {
                val videoMetaJson = JSONObject(matcher.group(1))
                val content = videoMetaJson.getJSONObject("card")
                    .getJSONObject("content")
                var caption = content.optString("title")
                // TextUtils.isEmpty also covers null, so caption ends as a non-null string, and an
                // empty one later makes the file name fall back to a timestamped default.
                if (TextUtils.isEmpty(caption)) {
                    caption = ""
                }
                val vod = content.getJSONObject("vod").getJSONObject("playback")

                var thumbnail = ""
                // This lookup is wrapped on its own so that a missing meta, cover or source only
                // leaves the thumbnail empty and the video list is still read.
                try {
                    val meta = vod.getJSONObject("meta")
                    val cover = meta.getJSONObject("cover")
                    thumbnail = cover.getString("source")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val videos = vod.getJSONObject("videos")
                val list = videos.getJSONArray("list")
                val size = list.length()
                for (i in 0 until size) {
                    val videoJson = list.getJSONObject(i)
                    // If the encodingOption lookup throws, 240 stays as the quality and duration
                    // is never reached, so it stays 0 even when present.
                    var height = 240
                    var duration = 0L
                    try {
                        val encodingOption = videoJson.getJSONObject("encodingOption")
                        height = encodingOption.getInt("width")
                        // Duration is read in seconds and stored in milliseconds, e.g. 12.5
                        // becomes 12500.
                        duration = (videoJson.optDouble("duration", 0.0) * 1000).toLong()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // A missing source throws, which ends the whole loop through the outer catch
                    // and keeps only the entries already added.
                    val downloadLink = videoJson.getString("source")
                    // The hash of link plus page URL keeps names apart when several entries share
                    // the same caption.
                    mediaCollection.addMedia(
                        MediaInfo(
                            name = MediaUtils.buildFileName(
                                caption.takeIf { it.isNotEmpty() }
                                    ?: MediaUtils.buildFileName("Namasha", System.currentTimeMillis()),
                                (downloadLink + url).hashCode().toLong()
                            ),
                            videoSrc = downloadLink,
                            fileExtension = ".mp4",
                            quality = height.toString(),
                            thumbnail2 = thumbnail,
                            mediaType = MediaType2.VIDEO,
                            createAt = System.currentTimeMillis(),
                            duration = duration,
                            referer = url
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // do nothing
        }

        // Reached after success and after any swallowed exception alike, so emptiness alone
        // decides the result.
        if (mediaCollection.isEmpty()) {
            val error = UnknownException("Data empty")
            return Resource.errorWithData(null, "Data empty", error)
        }
        return Resource.success(
            MediaWrapInfo().apply { addItem(mediaCollection) }
        )
    }
}
