package app.media

import android.webkit.CookieManager
import app.concurrent.forEachIndexed
import app.twitter.TwitterItemHandler
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource

/**
 * Reads the tweet named by data.url from the Twitter API with the tokens the web view sent, and
 * turns each media entry into a collection. Always posts success, empty when the tweet has no
 * media or the request fails.
 */
class LoadTwitterVideoTask(private val data: CommonData, private val extractor: MediaExtractor) {

    suspend fun run() {
        val mediaWrapInfo = MediaWrapInfo()
        try {
            // For example ".../status/1234?s=20" gives "1234".
            val id = Regex("status/(\\d+)").find(data.url)?.groupValues?.get(1)
            // A url without a status id makes no request and posts an empty result.
            if (id != null) {
                // The web view's Twitter cookies go with the API call and are handed on to each
                // media item.
                val cookie = CookieManager.getInstance().getCookie("https://twitter.com").orEmpty()
                val body = Jsoup.connect("$API_URL?id=$id&tweet_mode=extended")
                    .ignoreContentType(true)
                    .header("authorization", MediaWebViewClient.authorization)
                    .header("x-csrf-token", MediaWebViewClient.xCsrfToken)
                    .header("x-guest-token", MediaWebViewClient.guestToken)
                    .header("cookie", cookie)
                    .execute()
                    .body()
                // A tweet with no extended_entities or media array adds nothing. Each media entry
                // goes to TwitterItemHandler together with its index.
                JSONObject(body).optJSONObject("extended_entities")?.optJSONArray("media")
                    ?.forEachIndexed(TwitterItemHandler(mediaWrapInfo, cookie, data))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The result is posted in every case, even after a failure, so the observer always gets an
        // answer.
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }

    companion object {
        /**
         * This is a var, so the endpoint can be replaced at runtime.
         */
        var API_URL = "https://api.twitter.com/1.1/statuses/show.json"
    }
}
