/*
 * Turns one URL field of a JSON object into a MediaInfo. It reads the address under the given key,
 * its quality text under key + "_text", and the shared "duration" and "preview_url" fields. It
 * returns null when the address is empty or does not start with "http".
 */
package app.extractor

import android.text.TextUtils
import app.media.MediaInfo
import app.media2.MediaType2
import org.json.JSONObject

class JsonVideoParser {

    fun parseVideo(jsonObject: JSONObject, key: String, reference: String, fileName: String): MediaInfo? {
        val url = jsonObject.optString(key)
        var mediaInfo: MediaInfo? = null

        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            val format = jsonObject.optString(key + "_text")
            var duration: Long = 0

            try {
                // The duration is expected as whole seconds in a string, so "75" gives 75000 ms. A
                // missing field reads as an empty string and fails toInt, which leaves the
                // duration at 0.
                duration = jsonObject.optString("duration").toInt() * 1000L
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mediaInfo = MediaInfo(
                fileName,
                url,
                null,
                format.toString(),
                jsonObject.optString("preview_url"),
                ".mp4",
                MediaType2.VIDEO,
                System.currentTimeMillis(),
                0,
                duration,
                reference,
                false, false, "",
                null,
                null,
                null,
                false
            )
        }

        return mediaInfo
    }
}
