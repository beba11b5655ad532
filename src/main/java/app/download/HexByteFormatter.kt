/*
 * Helpers for downloads: a filename taken from a URL path, a remote video's length read with the
 * WebView's cookies, milliseconds shown as clock text, and the MD5 hex of a string.
 */
package app.download

import android.media.MediaMetadataRetriever
import android.webkit.CookieManager
import java.net.URL
import java.security.MessageDigest

fun getSafeFileName(url: String): String {
    return try {
        val urlObj = URL(url)
        var name = urlObj.path.substringAfterLast('/')
        name = name.substringBefore('?').substringBefore('#')
        // Every character other than letters, digits, dot and dash becomes an underscore, e.g.
        // my%20clip.mp4 gives my_20clip.mp4; a malformed URL falls back to FileName.
        name.replace("[^a-zA-Z0-9.-]".toRegex(), "_")
    } catch (e: Exception) {
        "FileName"
    }
}

// Hàm này lấy thời gian preview video
fun getVideoDuration(url: String, referer: String? = null, host: String? = null): Long {
    // Returns milliseconds, or -1 for a blank URL, any exception or error, or missing or
    // non-numeric metadata.
    if (url.isBlank()) return -1

    return try {
        val retriever = MediaMetadataRetriever()
        val headers = HashMap<String, String>()

        // Add request headers
        if (!referer.isNullOrBlank()) headers["Referer"] = referer
        if (!host.isNullOrBlank()) headers["Host"] = host

        // Cookies the WebView holds for this URL are sent with the retriever's request.
        val cookie = CookieManager.getInstance().getCookie(url)
        if (!cookie.isNullOrBlank()) headers["Cookie"] = cookie

        // Use setDataSource with headers
        retriever.setDataSource(url, headers)

        // Try to extract duration metadata
        val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        retriever.release()

        if (durationString != null) {
            durationString.toLongOrNull() ?: -1
        } else {
            -1
        }

    } catch (e: Exception) {
        -1
    } catch (e: Throwable) {
        -1
    }
}

/**
 * Renamed on the JVM because this extension and formatDuration(Long) would otherwise compile to
 * the same signature in one class.
 */
@JvmName("formatDurationOf")
fun Long.formatDuration(): String = formatDuration(this)

/**
 * Integer division truncates to whole seconds, and the hours part is left out when it is zero,
 * e.g. 3725000 gives 01:02:05 and 65000 gives 01:05.
 */
fun formatDuration(durationMs: Long): String {
    val totalSeconds = durationMs / 1000
    val seconds = totalSeconds % 60
    val totalMinutes = totalSeconds / 60
    val minutes = totalMinutes % 60
    val hours = totalMinutes / 60

    val hoursPart = if (hours > 0) "${padTwoDigits(hours)}:" else ""
    val minutesPart = padTwoDigits(minutes) + ":"
    val secondsPart = padTwoDigits(seconds)

    return hoursPart + minutesPart + secondsPart
}

// Helper function để format số thành 2 chữ số
fun padTwoDigits(number: Long): String {
    return if (number < 10) "0$number" else "$number"
}

/**
 * Each of the 16 digest bytes becomes two hex digits, giving a 32-character string.
 */
fun String.md5(): String {
    val byteArray = MessageDigest.getInstance("MD5")
        .digest(this.toByteArray(Charsets.UTF_8))

    return byteArray.joinToString(
        separator = "",
        prefix = "",
        postfix = "",
        transform = {
            it.toHexString()
        }
    )
}

fun validateVideoPath(videoPath: String) {
}
