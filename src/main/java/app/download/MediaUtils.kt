package app.download

import android.Manifest
import android.os.Build
import android.os.Environment
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.File

/**
 * File naming, page meta lookups, quality labels and the download folder shared by the extractors,
 * the download sheet and the download service.
 */
object MediaUtils {

    /** Every finished download lands under this folder, in one sub folder per media type. */
    val downloadDirectory: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                File.separator + "Video Downloader"

    /** HLS segments are kept here, one folder per media name, until they are merged. */
    val tsFilePrefix: String
        get() = downloadDirectory + File.separator + ".ts"

    /**
     * Android 13 split storage access into one permission per media kind, and made the download
     * notifications a permission of their own.
     */
    val storagePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= 33) arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS
        ) else arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    /** Characters a file system refuses, and line breaks, become "_"; e.g. "a/b: c" gives "a_b_ c". */
    fun toFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\r\\n\\t]"), "_").trim()

    /** For example ("Video", 1700000000000) gives "Video_1700000000000". */
    fun buildFileName(fileName: String, time: Number): String = "${toFileName(fileName)}_$time"

    /** The last time handed out by buildFileNameWithTimestamp. */
    private var lastTimestamp = 0L

    /** Files found together are named in the same millisecond, so each call takes a later time than the last. */
    @JvmStatic
    @Synchronized
    fun buildFileNameWithTimestamp(name: String): String {
        // Two calls in the same millisecond 1000 give 1000 and 1001. If the clock moves back, the
        // result is still lastTimestamp + 1, so names never repeat within a run.
        lastTimestamp = maxOf(lastTimestamp + 1, System.currentTimeMillis())
        return buildFileName(name, lastTimestamp)
    }

    /** The content of the first meta tag with this property (or name), or null when there is none. */
    fun findMetaContent(doc: Document, property: String): String? =
        (doc.selectFirst("meta[property=$property]") ?: doc.selectFirst("meta[name=$property]"))
            ?.attr("content")?.takeIf { it.isNotEmpty() }

    /** The schema.org contentUrl of the page's video, or null. */
    fun findContentUrl(doc: Document): String? =
        doc.selectFirst("[itemprop=contentUrl]")?.let { it.attr("content").ifEmpty { it.attr("href") } }
            ?.takeIf { it.isNotEmpty() }

    /** The first number of a quality label: "720p" gives "720", "1080p HD" gives "1080"; no number keeps the text. */
    fun parseQualityHeight(text: String): String = Regex("\\d+").find(text)?.value ?: text

    /** A scheme-relative link ("//host/a") gets "https:". */
    fun ensureHttpScheme(url: String): String = if (url.startsWith("//")) "https:$url" else url

    /** The response body of a GET, or null on any failure. */
    fun fetchUrlBody(url: String): String? = try {
        // ignoreContentType lets JSON or plain-text answers through, which Jsoup otherwise
        // rejects. An HTTP error status throws and ends in null.
        Jsoup.connect(url).ignoreContentType(true).execute().body()
    } catch (e: Exception) {
        e.printStackTrace()
        // Null means the request failed. An empty body comes back as "".
        null
    }
}
