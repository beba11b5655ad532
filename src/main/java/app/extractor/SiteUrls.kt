package app.extractor

import app.concurrent.isWebUrl
import com.dorvetor.videodownloader.ConfigManager
import java.net.URL
import java.util.Locale

/**
 * Which site a page URL belongs to, for ProcessLink to pick the extractor. Video-page patterns
 * are the ones the browser uses to spot these sites (BrowserWebClient); the others match the
 * site's host.
 */
object SiteUrls {

    private fun String.lower() = lowercase(Locale.getDefault())

    /** The host with any "www." or "m." in front of it dropped, or "" when there is none. */
    private fun host(url: String): String = try {
        URL(url).host.lower().removePrefix("www.").removePrefix("m.")
    } catch (e: Exception) {
        ""
    }

    private fun isHost(url: String, vararg domains: String): Boolean {
        val host = host(url)
        // The host must equal the domain or be a sub domain of it. "cdn.eporner.com" matches
        // "eporner.com", but "noteporner.com" does not.
        return domains.any { host == it || host.endsWith(".$it") }
    }

    fun isXvideos(url: String) =
        Regex("https?://\\w{0,5}.?(xvideos|xv-horezeedipaif)\\d{0,3}.?\\w{0,5}/video.*").matches(url.lower())

    fun isXnxx(url: String) =
        Regex("https?://\\w{0,5}.?xnxx\\d{0,3}.?(\\w{0,5}|wapka.cc)/video.*").matches(url.lower())

    /**
     * Unlike the others, this pattern needs https and is matched against the url as given, not
     * lower-cased.
     */
    fun isXhamster(url: String) =
        Regex("https://\\w{0,5}.?(xhamster|xhadult|xhtotal|xhfull|xhofficial|xhaccess|xhcontent|megaxh|localxh|xhopen|fullxh|xhspot|xhunlim|xhplanet)\\d{0,3}.?\\w{0,5}/videos.*").matches(url)

    /**
     * "pornhub." anywhere in the url counts, including in the path or query.
     */
    fun isPornhub(url: String) = url.lower().contains("pornhub.")

    fun isYouporn(url: String) =
        Regex("https?://\\w{0,5}.?(youporn|you-porn|youporngay).?\\w{0,5}/watch.*").matches(url.lower())

    fun isAnyporn(url: String) = isHost(url, "anyporn.com")

    fun isAnysexOrXcafe(url: String) = isHost(url, "anysex.com", "xcafe.com")

    fun isBoyfriendTv(url: String) = isHost(url, "boyfriendtv.com")

    fun isEporner(url: String) = isHost(url, "eporner.com")

    /**
     * Any host that contains this text matches, not only the domain itself.
     */
    fun isFreeindian(url: String) = host(url).contains("freeindian")

    fun isHqporner(url: String) = isHost(url, "hqporner.com")

    fun isMrvideospornogratis(url: String) = host(url).contains("mrvideospornogratis")

    fun isNamasha(url: String) = isHost(url, "namasha.com")

    /**
     * Shorts are recognised by "shorts" anywhere in the url.
     */
    fun isNaverShorts(url: String) = isHost(url, "naver.com") && url.lower().contains("shorts")

    fun isOkxxx(url: String) = isHost(url, "ok.xxx")

    /** Hosts the app's config lists as serving their videos as plain mp4 links in the page. */
    fun isMp4ResourceHost(url: String) = ConfigManager.instance.hosts.containsKey(host(url))

    /** Any other web page: its video is looked up in the page's own tags. */
    fun isOtherPage(url: String) = url.isWebUrl()
}
