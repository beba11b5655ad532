/*
 * Sends one request to a media item's playback address with the given user agent, cookie and Host
 * header, without following redirects. It returns the item paired with the raw response, or with
 * null when the request throws.
 */
package app.extractor

import app.media.MediaInfo
import org.jsoup.Connection
import org.jsoup.Jsoup

internal class DocumentLoaderCoroutine(
    private val mediaInfo: MediaInfo,
    private val userAgent: String?,
    private val cookie: String?
) {

    fun load(): Pair<MediaInfo, Connection.Response?> {
        val response = try {
            val jsoupBuilder = Jsoup.connect(mediaInfo.playbackSrc).apply {
                userAgent(userAgent)
                header("cookie", cookie)
                header("Host", mediaInfo.resolveHost() ?: "")
                followRedirects(false)
            }.execute()

            jsoupBuilder
        }

        catch (e: Exception) {
            null
        }

        return Pair(mediaInfo, response)
    }
}
