/*
 * Resolves stream-key links into direct video URLs by requesting each link without following
 * redirects and reading the Location header of the response. The input URL string packs several
 * links joined by a fixed separator. They are split, deduplicated and filtered to the stream-key
 * prefix, then fetched concurrently inside one coroutineScope. All locations found go into one
 * collection, and the callback always receives a success, with an empty wrapper when an exception
 * occurs.
 */
package app.extractor

import android.webkit.CookieManager
import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import app.util.addIfAbsent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.jsoup.Connection
import org.jsoup.Jsoup
import resource.Resource

object SunPornoMediaInfo {

    suspend fun getMediaInfo(data: CommonData, callback: (Resource<MediaWrapInfo>) -> Unit) {
        val urls = data.url
        try {
            val coroutinesDeferred = coroutineScope {
                // The separator is split on as a literal string, not a regex; blank pieces from
                // leading, trailing or doubled separators are dropped.
                val urlArr1 = urls.split(".01mfdas12-+")
                val urlSet = arrayListOf<String>()
                for (s in urlArr1) {
                    if (s.isBlank()) continue
                    urlSet.addIfAbsent(s) { it -> it == s }
                }
                val sd = "https://www.sunporno.com/"
                // Cookies are read once for the site root and shared by every request.
                val cookies = CookieManager.getInstance().getCookie(sd)
                val mediaList = arrayListOf<Deferred<Connection.Response?>>()
                for (s in urlSet) {
                    if (!s.contains("https://stream.sunporno.com/key=")) continue
                    val userAgent = BrowserUtils.defaultUserAgent
                    val deferred = async {
                        try {
                            Jsoup.connect(s).apply {
                                userAgent(userAgent)
                                header("cookie", cookies)
                                header("Host", "stream.sunporno.com")
                                // With redirects off, the response itself carries the Location
                                // header that holds the media address.
                                followRedirects(false)
                            }.execute()
                        } catch (e: Exception) {
                            // A failed request yields null instead of throwing, so the scope is
                            // not cancelled and the other links still complete.
                            return@async null
                        }
                    }

                    mediaList.add(deferred)
                }
                mediaList.awaitAll()
            }
            val mediaList1 = arrayListOf<String>()
            for (r in coroutinesDeferred) {
                // Responses that are null or lack a Location header are skipped.
                val location = r?.header("location") ?: continue
                mediaList1.add(location)
            }
            val wrap = MediaWrapInfo()
            // The collection is added before it is filled, so when no location is found the
            // success wrapper holds one empty collection.
            val c = MediaCollection(name = MediaUtils.buildFileNameWithTimestamp(data.title))
            wrap.addItem(c)
            for (mediaUrl in mediaList1) {
                // Every entry is labelled 720P with no thumbnail and zero duration, whatever the
                // stream.
                c.addMedia(
                    MediaInfo(
                        name = MediaUtils.buildFileNameWithTimestamp(data.title),
                        videoSrc = mediaUrl, imageSrc = null, quality = "720P", thumbnail2 = null, fileExtension = ".mp4", mediaType = MediaType2.VIDEO,
                        createAt = System.currentTimeMillis(), fileSize = 0L, duration = 0L,
                        linkPage = data.referer, selected = false, exists = false, localSrc = ""
                    )
                )
            }

            callback.invoke(Resource.success(wrap))
        } catch (e: Exception) {
            // Any exception is delivered as success with a wrapper holding no collection.
            callback.invoke(Resource.success(MediaWrapInfo()))
        }
    }
}
