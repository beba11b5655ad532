/*
 * Decodes a packed string of link and label pairs from the URL, then requests each matching link
 * with the WebView's stored cookies and without following redirects. The redirect targets are
 * collected as video MediaInfo entries. Requests run concurrently through async in the receiver
 * scope and are awaited together, so results keep input order. A failed request gives a null
 * response, and its pair is dropped. The callback always gets a success, possibly with an empty
 * collection.
 */
package app.extractor

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.util.addIfAbsent
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.jsoup.Connection
import org.jsoup.Jsoup
import resource.Resource

suspend fun CoroutineScope.getMediaInfo(data: CommonData, callback: (Resource<MediaWrapInfo>) -> Unit) {
    // The URL is cut into segments on one separator and each segment into two parts on another,
    // and segments that do not split into exactly two parts are discarded.
    val dataArr = data.url.split(".01mfdas12-+")
    val dataArr2 = arrayListOf<Pair<String, String>>().apply {
        for (i in dataArr) {
            val arr = i.split(".011120mfdas12-+")
            if (arr.size == 2) {
                add(Pair(arr[0], arr[1]))
            }
        }
    }
    // Pairs with a blank first part are dropped, and addIfAbsent is handed a predicate that
    // compares first parts.
    val dataArrFilter = arrayListOf<Pair<String, String>>().apply {
        dataArr2.filter { it.first.isNotBlank() }.forEach {
            addIfAbsent(it) { pair ->
                pair.first == it.first
            }
        }
    }
    // Cookies the WebView holds for the site are sent as one raw cookie header on every request.
    val website = CookieManager.getInstance().getCookie("https://www.pornhd.com")

    // Only links containing the gvf path are requested, and every other pair is discarded.
    val arrWithHeader = dataArrFilter.filter {
        it.first.contains("https://www.pornhd.com/gvf")
    }.map {
        val ua = BrowserUtils.defaultUserAgent
        async {
            var response: Connection.Response? = null
            try {
                val connection = Jsoup.connect(it.first).apply {
                    userAgent(ua)
                    header("cookie", website)
                    header("Host", "www.pornhd.com")
                    // Redirects are not followed, so the Location header of the redirect response
                    // can be read as the media link.
                    followRedirects(false)
                }
                response = connection.execute()
            } catch (e: java.lang.Exception) {
            }
            // The label is paired with the response, or with null when the request threw.
            Pair(it.second, response)
        }
    }.awaitAll()

    // Each pair becomes a redirect target and its label, and responses without a location header
    // are skipped.
    val dataArrFilterHeader = arrayListOf<Pair<String, String>>().apply {
        arrWithHeader.forEach {
            it.second?.header("location")
            it.second?.header("location")?.let { it2 ->
                add(Pair(it2, it.first))
            }
        }
    }

    val mediaCollection = MediaCollection(
        name = MediaUtils.buildFileNameWithTimestamp(data.title)
    )
    val result = MediaWrapInfo().apply {
        this.addItem(mediaCollection)
    }

    for (i in dataArrFilterHeader) {
        val link = i.first
        // The label decoded from the packed string becomes the quality.
        val quality = i.second
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val downloadLink = i.first
        mediaCollection.addMedia(
            MediaInfo(
                name = name,
                videoSrc = downloadLink,
                quality = quality,
                fileExtension = ".mp4",
                mediaType = MediaType2.VIDEO,
                createAt = System.currentTimeMillis(),
                referer = data.referer
            )
        )
    }
    // Always a success; an empty collection means no request returned a redirect.
    callback(Resource.success(result))
}
