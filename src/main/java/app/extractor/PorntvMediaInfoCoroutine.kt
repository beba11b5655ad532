/*
 * Scrapes a page for the script that sets hD's src and rebuilds a signed link from string
 * fragments assigned in that script. It then requests that link without following redirects and
 * reports the Location header as the media URL. Results go through the callback rather than a
 * return value. A missing script and any exception both report success with an empty
 * MediaWrapInfo.
 */
package app.extractor

import app.browser.ui.BrowserUtils
import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.addCommonDataItem
import org.jsoup.Connection
import org.jsoup.Jsoup
import resource.Resource

class PorntvMediaInfoCoroutine(
    private val params: CommonData,
    private val callback: (Resource<MediaWrapInfo>) -> Unit
) {
    suspend fun getMediaInfo() {
        try {
            val doc = Jsoup.connect(params.url)
                .userAgent(BrowserUtils.defaultUserAgent)
                .timeout(15000)
                .method(Connection.Method.GET)
                .execute()
                .parse()
            var jsData = ""
            // If several scripts match, the last one wins.
            for (e in doc.getElementsByTag("script")) {
                if (e.html().contains("hD.setAttribute('src'")) {
                    jsData = e.html()
                }
            }

            // Reports an empty result when no script sets hD's src.
            if (jsData.isBlank()) {
                callback.invoke(Resource.success(MediaWrapInfo()))
                return
            }
            // Only the text before var hD is parsed. If it is absent, indexOf gives -1, substring
            // throws, and the catch reports an empty result.
            var subJs = jsData.substring(0, jsData.indexOf("var hD"))
            val evals = subJs.split(";")
            var hrefSign = ""
            val ppp: MutableMap<String, String> = HashMap()
            val part1 = ArrayList<String>()
            // Rebuild the signed link from the fragments assigned in the script
            for (s in evals) {
                subJs =
                    s.replace("var", "").replace(" ", "").replace("\"", "").trim()
                val arr: Array<String?> = subJs.split("asm12334").toTypedArray()
                // Statements without the separator, or with it more than once, are ignored.
                if (arr.size == 2) {
                    // A value without + is a fragment stored under its name. A value with + lists
                    // fragment names in order, so a+b appends a's value, then b's.
                    if (!arr[1]!!.contains("+")) {
                        ppp[arr[0]!!] = arr[1]!!
                    } else {
                        part1.addAll(listOf(*arr[1]!!.split("+").toTypedArray()))
                    }
                }
            }
            for (s in part1) {
                val p = ppp[s]
                if (p != null) {
                    hrefSign += p
                }
            }
            val hdres = Jsoup.connect(hrefSign).userAgent(BrowserUtils.defaultUserAgent)
                .followRedirects(false)
                .header(
                    "Host",
                    "porn-cdn.com"
                ).execute().header("location")
            val mediaWrapInfo = MediaWrapInfo()
            // A missing Location header gives an item with an empty URL.
            mediaWrapInfo.addCommonDataItem(CommonData(hdres ?: "", params.title, params.pageUrl, params.referer))
            callback.invoke(Resource.success(mediaWrapInfo))
        } catch (ex: Exception) {
            callback.invoke(Resource.success(MediaWrapInfo()))
        }
    }

}
