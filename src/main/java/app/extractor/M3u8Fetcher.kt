/*
 * Downloads an HLS master playlist and picks out each variant stream whose attribute line carries
 * a numeric NAME value. It then downloads every variant playlist at the same time and stores the
 * line after each #EXTINF tag as a segment. Each variant becomes a SegmentPlaylist whose label
 * holds the absolute variant URL and whose prefix holds that URL's folder. Any exception,
 * including a network failure, yields an empty list.
 */
package app.extractor

import java.io.BufferedReader
import java.io.StringReader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.extractor.HlsPlaylistParser.SegmentPlaylist
import org.jsoup.Jsoup

class M3u8Fetcher(private val url: String) {
    suspend fun getM3U8(): ArrayList<SegmentPlaylist> = try {
        val result = arrayListOf<SegmentPlaylist>()
        // directory part of the playlist URL, including the trailing '/'
        val index = url.lastIndexOf("/")
        val prefix = url.substring(0, index + 1)
        val doc = Jsoup.connect(url).apply { ignoreHttpErrors(true); ignoreContentType(true) }.execute().body()
        //1 collect the variant playlists listed after #EXT-X-STREAM-INF
        var line = ""
        var sharedPath = ""
        var sharedResolution = ""
        BufferedReader(StringReader(doc)).let {
            while (it.readLine()?.also { uu -> line = uu } != null) {
                if (!line.startsWith("#EXT-X-STREAM-INF")) continue
                // Only digits directly after NAME=" are captured, so NAME="720p" yields "720".
                Regex("NAME=\"(\\d+)").find(line)?.groupValues?.get(1)?.also { uu ->
                    sharedResolution = uu
                }
                // The URI line directly follows the tag; one starting with "http" is kept as is,
                // and anything else is appended to the master prefix.
                it.readLine()?.also { uu ->
                    sharedPath = if (uu.startsWith("http")) uu else prefix + uu
                    if (sharedPath.isNotEmpty() && sharedResolution.isNotEmpty()) {
                        result.add(SegmentPlaylist().apply {
                            label = sharedPath
                            resolution = sharedResolution
                        })
                    } else {
                        sharedPath = ""
                        sharedResolution = ""
                    }
                }
            }
        }
        coroutineScope {
            val data = result.map { uu ->
                async {
                    // Each variant body is fetched in its own async child. awaitAll keeps the
                    // order of result, so data[index] matches result[index] below. If any fetch
                    // throws, the scope fails and the outer catch returns an empty list.
                    Jsoup.connect(uu.label).apply { ignoreHttpErrors(true); ignoreContentType(true) }.execute().body()
                }
            }.awaitAll()

            data.forEachIndexed { index, i ->
                val d = result[index]
                // Segment lines are relative to the variant playlist's own folder.
                d.prefix = d.label.substring(0, d.label.lastIndexOf("/") + 1)
                BufferedReader(StringReader(i)).let { `is` ->
                    while (`is`.readLine()?.also { line = it } != null) {
                        // Only the single line after each #EXTINF tag is stored, as written,
                        // without joining it to prefix.
                        if (!line.contains("#EXTINF:")) {
                            continue
                        }
                        `is`.readLine()?.also { uu ->
                            d.segments.add(uu)
                        }
                    }
                }
            }

            //2 remove empty segment
            for (i in result.size - 1 downTo 0) {
                // Walking backwards keeps the indices of entries not yet visited valid while
                // removing; variants whose playlist had no #EXTINF entries are dropped.
                result[i].takeIf { it.prefix.isNotEmpty() && it.segments.isNotEmpty() } ?: result.removeAt(i)
            }
        }
        result
    } catch (e: Exception) {
        e.stackTrace[1]
        arrayListOf()
    }
}
