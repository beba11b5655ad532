/*
 * Fetches data for an Instagram link and turns the response into a Resource. The request sends the
 * cookies the app's WebView holds for Instagram. The result is either success with MediaWrapInfo
 * or an error carrying a typed exception. A missing network, an error status, an empty body and a
 * parse failure each map to their own exception.
 */
package app.instagram

import android.webkit.CookieManager
import app.media.MediaWrapInfo
import com.google.gson.Gson
import com.dorvetor.videodownloader.module.NotInternetException
import com.dorvetor.videodownloader.module.UrlInvalidException
import com.dorvetor.videodownloader.module.UrlPrivateException
import java.net.UnknownHostException
import model2.InstagramData
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup
import resource.Resource

object InstagramExtractor {
    suspend fun getInstagramData(link: String): Resource<MediaWrapInfo> {
        return try {
            val cookies = CookieManager.getInstance().getCookie("https://www.instagram.com")
            // Caller stack frame; the result is not used.
            Throwable().stackTrace[1]
            // Drop the query part of the link, if any.
            val queryIndex = link.indexOfFirst { it == '?' }
            // Only an index above zero trims, so ".../p/abc/?utm=1" becomes ".../p/abc/", while a
            // link starting with "?" is kept whole.
            val baseLink = if (queryIndex > 0) link.substring(0, queryIndex) else link
            val url = baseLink + "?__a=1"
            val connection = Jsoup.connect(url)
            if (cookies != null) {
                connection.header("cookie", cookies)
            }
            // ignoreContentType lets Jsoup return a non-HTML body instead of rejecting it.
            val content = connection.ignoreContentType(true).execute().body().toString()
            if (content == "{}" || content.isBlank()) {
                return Resource.errorWithData(null, message = "URL is invalid", exception = UrlInvalidException("URL is invalid"))
            }
            try {
                val instagramData = Gson().fromJson(content, InstagramData::class.java)
                Resource.success(instagramData.toMediaWrapInfo())
            } catch (e: Exception) {
                // Any failure to parse or convert the body is reported as a private link, whatever
                // its real cause.
                Resource.errorWithData(null, message = "URL is private", exception = UrlPrivateException("URL is private"))
            }
        } catch (t: Exception) {
            val message = t.message.orEmpty()
            // An unknown host means no network. HttpStatusException, which Jsoup throws for an
            // error status, means an invalid link. Anything else is passed through unchanged.
            when (t) {
                is UnknownHostException -> Resource.errorWithData(null, message = message, exception = NotInternetException())
                is HttpStatusException -> Resource.errorWithData(null, message = message, exception = UrlInvalidException(t.message))
                else -> Resource.errorWithData(null, message = message, exception = t)
            }
        }
    }
}
