/*
 * Downloads a playlist with Jsoup and, when the body contains the EXTM3U tag, turns each line that
 * carries both a NAME and a PROGRESSIVE-URI attribute into an mp4 video MediaInfo inside a single
 * MediaCollection. The result is always wrapped in Resource.success, and a body without the tag or
 * an IOException yields an empty MediaWrapInfo.
 */
package app.media

import app.download.MediaUtils
import app.media2.MediaType2
import app.util.addIfAbsent
import org.jsoup.Jsoup
import resource.Resource
import java.io.IOException
import java.util.regex.Pattern

fun parseHlsPlaylist(common: CommonData): Resource<MediaWrapInfo> {
    try {
        val newFileName = MediaUtils.buildFileNameWithTimestamp(common.title)
        //parse m3u8 file
        val document = Jsoup.connect(common.url).apply {
            // Without this, Jsoup rejects response content types that it does not treat as text or
            // HTML.
            request().ignoreContentType(true)
        }
        val body: String = document.execute().body().toString()
        if (body.contains("EXTM3U")) {
            val mediaItem = MediaWrapInfo()
            val mediaPlaylist = MediaCollection(arrayListOf(), newFileName, "")
            mediaItem.addItem(mediaPlaylist)
            val splitBody = body.split("\n")
            for (str in splitBody) {
                val nameMatcher = Pattern.compile("(NAME=)\"(.+?)\"").matcher(str)
                var name = ""
                if (nameMatcher.find()) {
                    // group() returns the whole match, so for NAME="720" the two replaces leave
                    // 720; the lazy quantifier stops at the first closing quote.
                    name = nameMatcher.group().replace("NAME=", "").replace("\"", "")
                }
                val uriMatcher = Pattern.compile("(PROGRESSIVE-URI=)\"(.+?)\"").matcher(str)
                var linkDown = ""
                if (uriMatcher.find()) {
                    linkDown = uriMatcher.group().replace("PROGRESSIVE-URI=", "").replace("\"", "")
                }
                if (!name.isBlank() && !linkDown.isBlank()) {
                    val media = MediaInfo(MediaUtils.buildFileNameWithTimestamp(common.title), linkDown, null, name, "", ".mp4", MediaType2.VIDEO,
                            System.currentTimeMillis(), -1, 0, common.pageUrl, localSrc = "")
                    // The predicate treats an entry with the same videoSrc or the same quality as
                    // already present. Unlike MediaCollection.addMedia, null or empty values also
                    // count as equal here.
                    mediaPlaylist.listMedia.addIfAbsent(media) { (it.videoSrc == media.videoSrc || it.quality == media.quality) }
                }
            }
            return Resource.success(mediaItem)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return Resource.success(MediaWrapInfo())
    }
    return Resource.success(MediaWrapInfo())
}
