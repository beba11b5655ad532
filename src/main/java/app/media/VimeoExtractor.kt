/*
 * Downloads a JSON video config from the given URL and turns it into MediaWrapInfo collections.
 * Title, duration and thumbnail are read once with org.json. If the progressive file list is
 * non-empty, one collection of direct MP4 entries is built through Gson and returned. Otherwise
 * each HLS CDN's playlist is parsed into its own collection of HLS entries. The result is always a
 * success, possibly empty, while network errors and a missing 'video' object throw out of the
 * call.
 */
package app.media

import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.extractor.HlsPlaylistParser
import app.media2.MediaType2
import com.google.gson.Gson
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import vimeo.VimeoUrlConfigResponse
import kotlin.math.min

object VimeoExtractor {
    suspend fun getMediaInfo(commonData: CommonData): Resource<MediaWrapInfo> {
        val mediaWrapInfo = MediaWrapInfo()
        val addHeaders = Jsoup.connect(commonData.url)
        // The user agent is set and the content type ignored so that Jsoup accepts a JSON body.
        addHeaders.header("User-agent", BrowserUtils.defaultUserAgent)
        addHeaders.ignoreContentType(true)
        val bodyAsText = addHeaders.execute().body().toString()
        val jSONObject = JSONObject(bodyAsText)
        val jSONObject2 = jSONObject.getJSONObject("video")
        // The duration arrives in seconds: 125 becomes 125000 ms, and a missing value gives 0.
        val millis = jSONObject2.optInt("duration", 0).times(1000)
        // Cuts the title to at most BrowserUtils.DEFAULT_LIMIT characters; min keeps a shorter
        // title whole, and a missing title gives an empty string.
        val substring = jSONObject2.optString("title").substring(
            0, min(
                BrowserUtils.DEFAULT_LIMIT,
                jSONObject2.optString("title").length
            )
        )
        val optJSONObject = jSONObject2.optJSONObject("thumbs")
        // Picks the first thumbnail key present in the order 640, 960, 1280, base. If none is
        // present, or there is no thumbs object, the result is null.
        val optString = if (optJSONObject == null) null else {
            if (optJSONObject.has("640")) {
                optJSONObject.optString("640")
            } else if (optJSONObject.has("960")) {
                optJSONObject.optString("960")
            } else if (optJSONObject.has("1280")) {
                optJSONObject.optString("1280")
            } else if (!optJSONObject.has("base")) {
                null
            } else {
                optJSONObject.optString("base")
            }
        }
        // org.json only tests that the progressive array is non-empty; the same body is then
        // parsed again with Gson to get typed entries.
        jSONObject.optJSONObject("request")?.optJSONObject("files")
            ?.optJSONArray("progressive")?.also {
                if (it.length() > 0) {
                    val fromJson: VimeoUrlConfigResponse =
                        Gson().fromJson(bodyAsText, VimeoUrlConfigResponse::class.java)

                    val duration = millis.toLong()
                    // A blank trimmed title becomes null, so file names fall back to
                    // commonData.title.
                    val title = if (substring.isBlank()) null else substring
                    (fromJson.request?.files?.progressive)?.also {
                        MediaCollection(
                            ArrayList(),
                            MediaUtils.buildFileName(title ?: commonData.title, System.currentTimeMillis()),
                            optString,
                            duration
                        ).also { collection ->
                            mediaWrapInfo.listMediaItem.add(collection)
                            // Each entry's name comes from the hash of quality plus referer, so
                            // two entries with the same quality and referer get the same file
                            // name.
                            for (i in it) {
                                collection
                                    .addMedia(
                                        MediaInfo(
                                            MediaUtils.buildFileName(
                                                title ?: commonData.title,
                                                (i.quality + commonData.referer).hashCode().toLong()
                                            ),
                                            i.url,
                                            null,
                                            i.quality ?: "",
                                            optString,
                                            ".mp4",
                                            MediaType2.VIDEO,
                                            System.currentTimeMillis(),
                                            0L,
                                            duration,
                                            commonData.referer,
                                            cookie = "",
                                        )
                                    )
                            }
                            // After the entries are added, the collection's own duration is set to
                            // 0, while each MediaInfo keeps the millisecond value.
                            collection.duration = 0L
                        }
                    }
                    println("mp4 $it")
                    // Because also is inline, this return leaves getMediaInfo itself and the HLS
                    // branch is skipped. It is reached even when Gson yields no progressive list,
                    // which gives an empty result.
                    return Resource.success(mediaWrapInfo)
                }
            };
        // A missing request, files or hls object returns an empty success. An hls object without
        // cdns makes getJSONObject throw out of the call.
        val optJSONObject2 =
            jSONObject.optJSONObject("request")?.optJSONObject("files")?.optJSONObject("hls")
                ?.getJSONObject("cdns")
                ?: return Resource.success(mediaWrapInfo)
        // Each CDN is handled on its own: a failure is printed and the loop moves to the next one,
        // so several CDNs can yield several collections.
        for (it in optJSONObject2.keys()) {
            // Only a CDN entry that is not an object is skipped here. A missing url gives an empty
            // string, which still goes to the parser.
            val optString2 = optJSONObject2.optJSONObject(it)?.optString("url") ?: continue
            try {
                val parseHlsPlaylist =
                    HlsPlaylistParser.parseHlsPlaylist(optString2)
                if (parseHlsPlaylist.isEmpty()) {
                    continue
                }
                // The collection name falls back to commonData.title when the trimmed title is
                // blank, but the entry names below always use commonData.title.
                MediaCollection(
                    ArrayList(),
                    MediaUtils.buildFileName(
                        if (substring.isBlank()) commonData.title else substring,
                        System.currentTimeMillis()
                    ),
                    optString,
                    millis.toLong()
                ).also { collection2 ->
                    mediaWrapInfo.addItem(collection2)
                    for (playlist in parseHlsPlaylist) {
                        // Each variant's json string fills the URL slot, and isHlsFile marks the
                        // entry as HLS. A null thumbnail becomes an empty string.
                        collection2.addMedia(

                            MediaInfo(
                                MediaUtils.buildFileName(
                                    commonData.title,
                                    (playlist.resolution + commonData.referer).hashCode().toLong()
                                ),
                                playlist.json,
                                null,
                                playlist.resolution,
                                optString ?: "",
                                ".mp4",
                                MediaType2.VIDEO,
                                System.currentTimeMillis(),
                                0L,
                                millis.toLong(),
                                commonData.referer,
                                cookie = "",
                                isHlsFile = true,

                                )
                        )
                    }
                }

            } catch (e: Exception) {
                println(e.message)
            }
        }
        return Resource.success(mediaWrapInfo)
    }
}
