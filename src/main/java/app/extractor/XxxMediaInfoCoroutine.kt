/*
 * Builds a media result from a JSON payload carried in CommonData.url. Each of five fixed keys may
 * become a MediaInfo in one collection. Every item's address is then requested in parallel without
 * following redirects, so a "location" header can replace its video address. The callback gets
 * success only when the collection has an item; any exception, including invalid JSON, reports the
 * "Data empty" error.
 */
package app.extractor

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaWrapInfo
import com.dorvetor.videodownloader.module.UnknownException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject
import resource.Resource

internal class XxxMediaInfoCoroutine(
    private val commonData: CommonData,
    private val callback: (Resource<MediaWrapInfo>) -> Unit,
    private val parser: JsonVideoParser
) {

    suspend fun run() {
        val listMediaWrap = MediaWrapInfo()

        try {
            val jsonObject = JSONObject(commonData.url)
            // Keys are tried in this order; missing, empty or non-http values are skipped by the
            // parser, so the collection holds zero to five items.
            val names = arrayOf("video_url", "video_alt_url", "video_alt_url2", "video_alt_url3", "video_alt_url4")
            val list = names.asIterable()

            // Keeps at most DEFAULT_LIMIT characters; a shorter title is kept whole.
            val limitTitle = commonData.title.substring(0, BrowserUtils.DEFAULT_LIMIT.coerceAtMost(commonData.title.length))

            var mediaCollection = MediaCollection(
                arrayListOf(), MediaUtils.buildFileNameWithTimestamp(limitTitle), null, null
            )

            listMediaWrap.addItem(mediaCollection)

            list.forEach {
                val nameWithTimestamp = MediaUtils.buildFileNameWithTimestamp(commonData.title.substring(0, BrowserUtils.DEFAULT_LIMIT.coerceAtMost(commonData.title.length)))

                val mediaInfo = parser.parseVideo(jsonObject, it, commonData.url, nameWithTimestamp)
                mediaInfo?.let { mCollection -> mediaCollection.addMedia(mCollection) }
            }

            val userAgent = BrowserUtils.defaultUserAgent
            // coroutineScope returns only after every async load has finished, so awaitAll just
            // collects the completed pairs. Each load sends the cookie that the WebView cookie
            // store holds for that item's address.
            val defferedList = coroutineScope {
                mediaCollection.listMedia.map { it ->
                    async {
                        val cookie = CookieManager.getInstance().getCookie(it.playbackSrc)

                        val page = DocumentLoaderCoroutine(
                            it,
                            userAgent,
                            cookie
                        ).load()

                        return@async page
                    }
                }
            }

            val result = defferedList.awaitAll()
            result.forEach {
                // Without redirects, the "location" header holds the real video address
                val location = it.second?.header("location")

                // Items whose request failed, or whose response has no location header, keep the
                // address read from the JSON.
                location?.let {
                    it1 -> it.first.videoSrc = it1
                }
            }

            // An empty media list gives the error result even though its collection was added to
            // the wrapper.
            val data = if (listMediaWrap.isEmpty() || mediaCollection.listMedia.isEmpty()) Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
            else Resource.success(listMediaWrap)

            callback.invoke(data)
        }

        catch (e: Exception) {
            val data = Resource.errorWithData(null, "Data empty", UnknownException("Data empty"))
            callback.invoke(data)
        }
    }
}
