/*
 * Reads an HLS master playlist and turns each variant stream into a SegmentPlaylist holding its
 * segment URIs and the prefix they share, so the result can be stored as JSON and later expanded
 * into downloadable links. parseHlsPlaylist fetches the master playlist. For each STREAM-INF entry
 * it fetches the variant playlist and collects the line that follows every EXTINF tag.
 * SegmentPlaylist.json writes only prefix and ts, which is the shape SegmentLinkList reads back to
 * build one StreamLink per segment.
 */
package app.extractor

import app.concurrent.forEachIndexed
import app.download.MediaUtils
import app.download.getSafeFileName
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.StringReader
import java.util.regex.Pattern

object HlsPlaylistParser {
    suspend fun parseHlsPlaylist(url: String): ArrayList<SegmentPlaylist> {
        val segmentPlaylists = ArrayList<SegmentPlaylist>()
        val basePrefix = url.substring(0, url.lastIndexOf("/") + 1)
        // A failed fetch returns an empty list instead of throwing.
        val body = MediaUtils.fetchUrlBody(url) ?: return segmentPlaylists
        val reader = BufferedReader(StringReader(body))
        while (true) {
            val line: String = reader.readLine() ?: break
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                val pattern = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)")
                val matcher = pattern.matcher(line)
                // Height defaults to 240 when the tag has no RESOLUTION; for RESOLUTION=1280x720,
                // group 2 gives 720.
                var height = "240"
                if (matcher.find()) {
                    height = matcher.group(2) ?: "240"
                }
                // Assumes the variant URI is on the line right after STREAM-INF; one that is not
                // absolute is relative to the master playlist.
                val link: String = reader.readLine() ?: break
                val prefix = link.substring(0, link.lastIndexOf("/") + 1)
                val base = if (link.startsWith("http")) "" else basePrefix
                val m3u8 = base + link
                // A variant whose body can't be fetched is skipped, and the outer loop goes on
                // with the next line.
                val m3u8Body = MediaUtils.fetchUrlBody(m3u8) ?: continue
                val m3u8Reader = BufferedReader(StringReader(m3u8Body))
                val segmentPlaylist = SegmentPlaylist()
                segmentPlaylist.prefix = base + prefix
                segmentPlaylist.resolution = height
                while (true) {
                    val inf: String = m3u8Reader.readLine() ?: break
                    if (inf.startsWith("#EXTINF")) {
                        val segment = m3u8Reader.readLine() ?: break
                        segmentPlaylist.segments.add(segment)
                    }
                }
                segmentPlaylists.add(segmentPlaylist)
            }
        }
        return segmentPlaylists
    }

    class StreamLink(val link: String, val fileName: String)
    class SegmentPlaylist {
        var prefix = ""
        var label = ""
        val segments = ArrayList<String>()
        var resolution = ""
        /**
         * label and resolution are not written, so a round trip through SegmentLinkList keeps only
         * prefix and segments.
         */
        val json: String
            get() {
                val jsonObj = JSONObject()
                jsonObj.put("prefix", prefix)
                val ts = JSONArray()
                for (s in segments) ts.put(s)
                jsonObj.put("ts", ts)
                return jsonObj.toString()
            }

        override fun toString(): String {
            return json
        }
    }


    class SegmentLinkList(prefixJson: String) {
        val links = ArrayList<StreamLink>()

        init {
            val jsonObj = JSONObject(prefixJson)
            val prefix = jsonObj.getString("prefix")
            val ts = jsonObj.getJSONArray("ts")
            ts.forEachIndexed { _, item ->
                val link = "$prefix$item"
                links.add(StreamLink(link, getSafeFileName(link)))
            }
        }
    }
}
