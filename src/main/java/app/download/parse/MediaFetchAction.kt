/*
 * Handles one element of a media list: for a JSON object describing a remote mp4, it downloads the
 * JSON array found at its videoUrl, registers a new MediaCollection on the shared queue, then
 * feeds every array element to VideoItemMapper, which adds the usable entries to that collection.
 * Other elements and formats are ignored.
 */
package app.download.parse

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.concurrent.forEachIndexed
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaWrapInfo
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup

class MediaFetchAction(
    private val headers: HashMap<String, String>,
    private val title: String,
    private val source: CommonData,
    private val durationSeconds: Int,
    private val pageUrl: String,
    private val queue: MediaWrapInfo
) : (Int, Any) -> Unit {

    override fun invoke(index: Int, media: Any) {
        if (media is JSONObject) {
            // getString throws JSONException when videoUrl or format is missing, while optBoolean
            // treats a missing remote flag as false.
            val videoUrl = media.getString("videoUrl")
            val format = media.getString("format")
            val isRemote = media.optBoolean("remote")
            if (format == "mp4" && isRemote) {
                val cookie: String? = CookieManager.getInstance().getCookie(videoUrl)
                // Built here, but the request below is sent with the headers given to the constructor
                val headers = HashMap<String, String?>().apply {
                    put("cookie", cookie)
                    put("User-Agent", BrowserUtils.defaultUserAgent)
                }
                // execute blocks until the response arrives, so invoke must run off the main
                // thread; ignoreContentType lets a non-HTML body through.
                val response = Jsoup.connect(videoUrl).apply {
                    headers(this@MediaFetchAction.headers)
                    ignoreContentType(true)
                }.execute().body()

                val mediaInfoArrayNode = JSONArray(response.toString())

                val temp = if (title.isNotEmpty()) {
                    // A 45-character title keeps its first 30 characters and a 12-character one
                    // stays whole; an empty title falls back to the source title.
                    title.substring(0, Math.min(30, title.length))
                } else {
                    source.title
                }
                val mediaCollection = MediaCollection(
                    name = MediaUtils.buildFileNameWithTimestamp(temp),
                    thumbnail = pageUrl,
                    duration = durationSeconds.toLong(),
                )

                // The collection is added to the queue before the mapper fills it.
                queue.addItem(mediaCollection)
                mediaInfoArrayNode.forEachIndexed(
                    VideoItemMapper(
                    mediaCollection,
                    title,
                    source,
                    durationSeconds,
                    pageUrl
                ))
            }
        }
    }
}
