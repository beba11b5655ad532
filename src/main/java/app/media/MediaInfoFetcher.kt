/*
 * Resolves one or more media URLs packed into CommonData.url into final download addresses and
 * reports them as CommonData items. fetch splits the URL list, starts one async job per URL in the
 * caller's scope and waits for all of them. It then builds a MediaWrapInfo whose referer and host
 * depend on which site pageUrl names. The callback gets a success result on both the normal and
 * the exception path, and on failure the wrapper is empty.
 */
package app.media

import app.browser.ui.BrowserUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.jsoup.Jsoup
import resource.Resource
import java.net.URL

class MediaInfoFetcher(private val info: CommonData, private val callback: (Resource<MediaWrapInfo>) -> Unit) {

  suspend fun fetch(scope: CoroutineScope) {
    try {
      // String.split with a String argument splits on the literal delimiter; blank pieces and
      // repeats are dropped, so a URL given twice yields one request.
      val mediaUrls = info.url
        .split(".01mfdas12-+")
        .filter { !it.isBlank() }
        .distinct()

      // Each entry resolves to a (source url, media url) pair; the redirect target is read from "location" without following it
      val deferredList = mediaUrls.map { url ->
        when {
          info.pageUrl.contains("iporntv.net") -> scope.async {
            val userAgent = BrowserUtils.defaultUserAgent
            try {
              val document = Jsoup.connect(url)
              document.userAgent(userAgent)
              document.request().apply {
                header("Host", "porn-cdn.com")
                followRedirects(false)
              }
              val newUrl = document.execute().header("location")
              Pair(url, newUrl)
            } catch (e: Exception) {
              null
            }
          }
          info.pageUrl.contains("shameless.com") -> scope.async {
            val userAgent = BrowserUtils.defaultUserAgent
            try {
              val document = Jsoup.connect(url)
              document.userAgent(userAgent)
              document.request().apply {
                header("Referer", url)
                followRedirects(false)
              }
              val newUrl = document.execute().header("location")
              Pair(url, newUrl)
            } catch (e: Exception) {
              null
            }
          }
          info.pageUrl.contains("cdn2me.net") -> scope.async {
            val userAgent = BrowserUtils.defaultUserAgent
            try {
              val document = Jsoup.connect(url)
              document.userAgent(userAgent)
              document.request().apply {
                header("Host", "cdn2me.net")
                followRedirects(false)
              }
              // A missing location header throws here, and the catch turns that URL into null.
              var newUrl = document.execute().header("location")!!
              if (!newUrl.contains("http")) {
                val host = URL(url).host
                newUrl = "http://$host$newUrl"
              }
              Pair(url, newUrl)
            } catch (e: Exception) {
              null
            }
          }
          else -> scope.async {
            // Other sites need no resolution, so each URL maps to itself.
            Pair(url, url)
          }
        }
      }

      val mediaWrapInfo = MediaWrapInfo()
      // Results keep the order of the split URLs. Failed requests (null) and responses without a
      // location header are skipped.
      deferredList.awaitAll().filterNotNull().filter { it.second != null }.forEach { page ->
        mediaWrapInfo.addCommonDataItem(
          CommonData(
            url = page.second!!,
            title = info.title,
            pageUrl = info.pageUrl,
            referer = when {
              info.pageUrl.contains("bdsmstreak.com") -> "https://bdsmstreak.com/"
              info.pageUrl.contains("hentaigasm.com") -> "http://hentaigasm.com/"
              info.pageUrl.contains("hentaipulse.com") -> "https://hentaipulse.com/"
              // For shameless.com, the original pre-redirect URL is sent as the referer.
              info.pageUrl.contains("shameless.com") -> page.first
              else -> null
            },
            host = when {
              // cdn2me.net gets a host but no referer, and iporntv.net pages get neither.
              info.pageUrl.contains("bdsmstreak.com") -> "bdsmstreak.com"
              info.pageUrl.contains("hentaigasm.com") -> "hentaigasm.com"
              info.pageUrl.contains("shameless.com") -> "vcdn2.shameless.com"
              info.pageUrl.contains("cdn2me.net") -> "cdn2me.net"
              else -> null
            },
            cookie = info.cookie
          )
        )
      }
      callback.invoke(Resource.success(mediaWrapInfo))
    } catch (e: Exception) {
      callback.invoke(Resource.success(MediaWrapInfo()))
    }
  }
}
