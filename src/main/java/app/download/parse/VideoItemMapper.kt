/*
 * Turns one JSON element of a quality list into a MediaInfo video entry and adds it to the given
 * collection; elements that are not objects, or lack a videoUrl, format or quality, are skipped.
 */
package app.download.parse

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media2.MediaType2
import org.json.JSONObject

class VideoItemMapper(
    private val queue: MediaCollection,
    private val videoTitle: String,
    private val source: CommonData,
    private val durationSeconds: Int,
    private val pageUrl: String
) : (Int, Any) -> Unit {

    override fun invoke(index: Int, item: Any) {
        if (item is JSONObject) {
            // optString gives an empty string for a missing key, so the check below drops an
            // incomplete element instead of throwing.
            val videoUrl = item.optString("videoUrl")
            val format = item.optString("format")
            val quality = item.optString("quality")

            if (videoUrl.isNotEmpty() && format.isNotEmpty() && quality.isNotEmpty()) {
                val temp = if (videoTitle.isNotEmpty()) {
                    videoTitle.substring(0, Math.min(30, videoTitle.length))
                } else {
                    source.title
                }
                // Each accepted element gets its own timestamped name from the title cut to 30
                // characters.
                val fileName = MediaUtils.buildFileNameWithTimestamp(temp)

                // Format only gates the entry: the extension is always .mp4 and the type VIDEO,
                // and the duration becomes milliseconds as a Long, so 90 seconds gives 90000.
                val media = MediaInfo(
                    fileName,
                    videoUrl,
                    null,
                    quality,
                    pageUrl,
                    ".mp4",
                    MediaType2.VIDEO,
                    System.currentTimeMillis(),
                    0L,
                    durationSeconds * 1000L,
                    source.pageUrl,
                    false,
                    false,
                    "",
                    source.pageUrl,
                    isHlsFile = false,
                )

                queue.addMedia(media)
            }
        }
    }
}
