/*
 * Turns clipboard text into a MediaWrapInfo holding at most one image. Text starting with url( is
 * unwrapped, text starting with http is used as is, and anything else yields an empty result. The
 * URL becomes one collection with a single IMAGE entry.
 */
package parser

import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import java.util.Locale
import kotlin.random.Random

class MediaParser {

    companion object {

        fun parse(sourceClipboard: String): MediaWrapInfo {
            val m3u8Urls = arrayListOf<String>()
            // For example, url("a") has lastIndex 7, so substring(5, 6) gives a.
            if (sourceClipboard.startsWith("url(")) {
                // drops the leading url(" and the trailing ")
                m3u8Urls.add(sourceClipboard.substring(5, sourceClipboard.lastIndex - 1))
            } else if (sourceClipboard.startsWith("http")) {
                m3u8Urls.add(sourceClipboard)
            }
            val mediaWrapInfo = MediaWrapInfo()
            m3u8Urls.forEach { val sourcePure = it.lowercase(Locale.getDefault())
                // Any URL whose lowercased form lacks .jpg gets .png.
                val ext = if (sourcePure.contains(".jpg")) ".jpg" else ".png"
                // The current time plus a random Int makes clashing names unlikely.
                val name = "Facebook_image_${System.currentTimeMillis() + Random.nextInt()}$ext"
                val m3u8Info = MediaCollection(name = "name", thumbnail = it)
                m3u8Info.listMedia += MediaInfo(name, null, it, null, null, ext, MediaType2.IMAGE, System.currentTimeMillis(), -2L, -1L, "", false, localSrc = "")
                mediaWrapInfo.listMediaItem += m3u8Info
            }
            return mediaWrapInfo
        }
    }
}
