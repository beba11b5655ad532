/*
 * Formats byte counts as one-decimal KB, MB or GB text, reads capacity figures for the device data
 * partition, and estimates remote media sizes with HTTP HEAD requests. getFileSize sends a media
 * source either straight to getContentLength or, for a JSON segment list, through getVideoSize,
 * which extrapolates from one segment. Both paths send the item's Referer and Host plus any
 * WebView cookies for the URL. Smaller helpers normalise URLs and strings, and log under one
 * shared tag.
 */
package app.concurrent

import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.util.Patterns
import android.webkit.CookieManager
import android.webkit.WebView
import app.media.MediaInfo
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import kotlin.math.roundToLong
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Picks the unit from the rounded sizes: GB when above 1.0, KB below 1.0 MB, otherwise MB. 1536
 * gives 1.5KB, and exactly 1024 MB prints 1024.0MB because the GB test is strict.
 */
fun Long.formatFileSize(): String {
	val sizeInKB = this / 1024.0
	val sizeInMB = sizeInKB / 1024.0
	val sizeInMBRounded = sizeInMB.roundToOneDecimal().roundToOneDecimal()
	val sizeInKBRounded = sizeInKB.roundToOneDecimal().roundToOneDecimal()
	val sizeInGBRounded =
		(sizeInMB / 1024.0).roundToOneDecimal().roundToOneDecimal()

	return when {
		sizeInGBRounded > 1.0 -> "${sizeInGBRounded}GB"
		sizeInMBRounded < 1.0 -> "${sizeInKBRounded}KB"
		else -> "${sizeInMBRounded}MB"
	}
}

fun Long.formatSizeRatio(total: Long): String {
	// With a negative total there is no ratio, so only the received count is formatted.
	if (total < 0L) {
		return this.formatFileSize()
	}

	val mb = (total / 1024.0) / 1024.0
	val gb = mb / 1024.0

	// The unit is chosen from total, and received is shown in that same unit: total 3145728 with
	// 1048576 received gives 1.0MB/3.0MB.
	return when {
		gb.roundToOneDecimal() > 1.0 -> {
			val received = (this / 1024.0 / 1024.0 / 1024.0).roundToOneDecimal().roundToOneDecimal()
			"${received}GB/${gb.roundToOneDecimal().roundToOneDecimal()}GB"
		}

		mb.roundToOneDecimal() > 1.0 -> {
			val receivedMB =
				(this / 1024.0 / 1024.0).roundToOneDecimal().roundToOneDecimal()
			"${receivedMB}MB/${mb.roundToOneDecimal().roundToOneDecimal()}MB"
		}

		else -> {
			val receivedKB = (this / 1024.0).roundToOneDecimal().roundToOneDecimal()
			"${receivedKB}KB/${(total / 1024.0).roundToOneDecimal().roundToOneDecimal()}KB"
		}
	}
}

fun JSONArray.forEachIndexed(action: (index: Int, any: Any) -> Unit) {
	for (index in 0 until length()) {
		action(index, this[index])
	}
}

/**
 * Free space on the data partition is available blocks times block size, logged at error level
 * through e.
 */
fun getAvailableStorageSize(): Long {
	val path = Environment.getDataDirectory()
	val stat = StatFs(path.path)
	val blockSize = stat.blockSizeLong

	// Get the number of available blocks
	val availableBlocks = stat.availableBlocksLong

	// Calculate the available size
	val availableSize = availableBlocks * blockSize

	"availableSize $availableSize".e()

	return availableSize
}

/**
 * Cuts at the first occurrence of the extension, so "clip.mp4?x=1" with ".mp4" gives "clip". The
 * ".bin" extension, or one that is absent, leaves the string unchanged.
 */
fun String.trimAfterExtension(fileExtension: String): String {
	if (fileExtension == ".bin") return this
	val index = indexOf(fileExtension)

	return if (index >= 0) {  // Check if the extension is found
		substring(0, index)
	} else {
		this
	}
}

/**
 * A source containing "prefix" is parsed as a JSON segment list. Any exception, such as bad JSON
 * or a non-numeric Content-Length escaping getContentLength, yields -1, whereas getContentLength
 * reports its own failures as 0.
 */
suspend fun MediaInfo.getFileSize(): Long {
	return try {
		val src = playbackSrc
		if (src.contains("prefix")) {
			getVideoSize(src, resolveReferer(), resolveHost())
		} else {
			getContentLength(src, resolveReferer(), resolveHost())
		}
	} catch (e: Exception) {
		-1L
	}
}

/**
 * Sends a HEAD request on a new client and reads Content-Length. A non-success status, a missing
 * header or an IOException gives 0, but a non-numeric header throws NumberFormatException.
 */
fun getContentLength(
	url: String,
	referer: String?,
	host: String?,
): Long {
	// Build the OkHttpClient with the default certificate and hostname checks
	val client = OkHttpClient.Builder()
		.build()
	// Build the request
	val request =
		Request.Builder()
			.apply {
				referer?.takeIf { it.isNotBlank() }
					?.let { header("Referer", it) }
				host?.takeIf { it.isNotBlank() }
					?.let { header("Host", it) }
				// Cookies come from the shared WebView cookie store for this URL, so the request
				// carries whatever cookies the app's WebViews hold for it.
				CookieManager.getInstance().getCookie(url)?.takeIf { it.isNotBlank() }
					?.let { header("Cookie", it) }
			}
			.head()
			.url(url).build()

	// Execute the request
	try {
		val response = client.newCall(request).execute()
		if (response.isSuccessful) {
			// Get the file size from the Content-Length header
			val contentLength = response.header("Content-Length")
			if (contentLength != null && contentLength.isNotEmpty()) {
				return contentLength.toLong()
			}
		}
	} catch (e: IOException) {
		e.printStackTrace()
	}

	// Return 0 bytes if unable to get the file size
	return 0L
}

fun getVideoSize(
	src: String,
	referer: String?,
	host: String?,
): Long {
	// Expects JSON with a "prefix" string and a "ts" array of segment paths joined onto that
	// prefix.
	val json = JSONObject(src)
	val prefix = json.getString("prefix")
	val ts = json.getJSONArray("ts")
	// Details of 1 ts to determine total file size.
	val tsUrl =
		ts.optString(0)
	val size = getContentLength(prefix + tsUrl, referer, host)

	// Only the first segment is measured, then scaled by the segment count plus 10%: 2,000,000
	// bytes times 50 segments times 1.1 gives 110,000,000. An empty array still requests the bare
	// prefix, but the result is multiplied by 0.
	return (size * ts.length() * 1.1f).roundToLong()
}

/**
 * Total capacity is block count times block size, logged like the available size.
 */
fun getTotalStorageSize(): Long {
	val path = Environment.getDataDirectory()
	val stat = StatFs(path.path)
	val blockSize = stat.blockSizeLong

	// Get the total number of blocks
	val totalBlocks = stat.blockCountLong

	// Calculate the total size
	val totalSize = totalBlocks * blockSize

	"totalSize $totalSize".e()

	return totalSize
}

fun WebView.getBaseUrl(): String {
	return try {
		val url = URL(this.url)
		"${url.protocol}://${url.host}"
	} catch (e: Exception) {
		url ?: ""
	}
}

fun String.isWebUrl(): Boolean {
	return Patterns.WEB_URL.matcher(this).matches()
}

/**
 * A blocking network check with a 5-second connect timeout and no read timeout; it returns true
 * only when Content-Type starts with "video/".
 */
fun String.isVideoUrl(): Boolean {
	try {
		val conn = URL(this).openConnection()
		conn.connectTimeout = 5000
		conn.connect()
		val type = conn.getHeaderField("Content-Type")
		return type.startsWith("video/")
	} catch (e: Exception) {
		// Unreachable URLs or a missing Content-Type count as not a video
	}
	return false
}

fun String.addHttpsPrefix(): String {
	return if (!startsWith("http")) {
		"https://${this}"
	} else {
		this
	}
}

/**
 * Deletes every non-digit and parses the rest, so "Part 12 of 3" gives 123 and a minus sign is
 * lost. No digits, or an Int overflow, gives 0.
 */
fun String.extractNumber(): Int {
	return "\\D+".toRegex().replace(this, "")
		.toIntOrNull() ?: 0
}

/**
 * Rounds the decimal text produced by toString, so HALF_UP works on the printed digits: 1.05
 * becomes 1.1 although its binary value lies just below 1.05.
 */
fun Double.roundToOneDecimal(): Double = BigDecimal(toString()).setScale(1, RoundingMode.HALF_UP).toDouble()

private const val LOG_TAG = "VideoDownloader"

fun String.e() {
	Log.e(LOG_TAG, this)
}

fun debug(message: String) {
	Log.d(LOG_TAG, message)
}
