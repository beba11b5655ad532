/*
 * Turns one media object from a tweet's JSON into a new MediaCollection appended to wrapInfo, and
 * is shaped as a Function2 so it can serve as a per-element callback whose index is ignored. When
 * video_info.variants is present, each variant whose content_type contains mp4 and whose url is
 * non-empty becomes a video MediaInfo in that collection. Otherwise a single image MediaInfo is
 * added if media_url_https is a web URL. Every folder and file name comes from
 * MediaUtils.buildFileName with a random number.
 */
package app.twitter

import app.concurrent.forEachIndexed
import app.concurrent.isWebUrl
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import org.json.JSONObject
import java.util.regex.Pattern
import kotlin.random.Random

class TwitterItemHandler(
    private val wrapInfo: MediaWrapInfo,
    private val cookie: String,
    private val commonData: CommonData
) : Function2<Int, Any, Unit> {
    override fun invoke(p1: Int, p2: Any) {
        // Elements that are not a JSONObject are skipped silently, and optString yields an empty
        // string when media_url_https is absent, which later fails the web URL check.
        val media = p2 as? JSONObject ?: return
        val imageUrl = media.optString("media_url_https")
        val jsonObjectVideoInfo = media.optJSONObject("video_info")
        val listVideo = jsonObjectVideoInfo?.optJSONArray("variants")
        // The presence of a variants array alone selects the video path, even if none of its
        // entries turn out to be mp4.
        if (listVideo != null) {
            val folderName =
                MediaUtils.buildFileName("Twitter", Random.nextInt())
            val folderCollection =
                MediaCollection(name = folderName)

            // The collection is added before the variants are scanned, so it remains in wrapInfo
            // even when no variant qualifies.
            wrapInfo.addItem(folderCollection)
            listVideo.forEachIndexed { _, any ->
                (any as? JSONObject)?.let {
                    if (it.optString("content_type").contains("mp4")) {
                        val url = it.optString("url")
                        if (url.isNotEmpty()) {
                            val fileName =
                                MediaUtils.buildFileName(
                                    "Twitter",
                                    Random.nextInt()
                                )
                            val resolution = try {
                                // Takes the first number of a WxH segment in the URL, so
                                // .../vid/1280x720/a.mp4 gives 1280, while a URL without such a
                                // segment gives 240.
                                val pattern = Pattern.compile("(\\d{3,4})x\\d{3,4}")
                                val m = pattern.matcher(url)
                                if (m.find()) {
                                    m.group(1)
                                } else {
                                    "240"
                                }
                            } catch (e: Exception) {
                                "240"
                            }

                            val time =
                                System.currentTimeMillis()

                            // Video entries carry commonData.cookie, whereas the image branch uses
                            // the cookie passed to the constructor.
                            folderCollection.addMedia(
                                MediaInfo(
                                    name = fileName,
                                    videoSrc = url,
                                    imageSrc = null,
                                    quality = resolution,
                                    thumbnail2 = imageUrl,
                                    fileExtension = ".mp4",
                                    mediaType = MediaType2.VIDEO,
                                    createAt = time,
                                    fileSize = 0L,
                                    duration = 0L,
                                    cookie = commonData.cookie,
                                    exists = false,
                                    localSrc = ""
                                )

                            )
                        }
                    }
                }
            }
        } else {
            if (imageUrl.isWebUrl()) {

                val folderName =
                    MediaUtils.buildFileName("Twitter", Random.nextInt())
                val folderCollection =
                    MediaCollection(name = folderName)

                wrapInfo.addItem(folderCollection)

                val fileName =
                    MediaUtils.buildFileName("Twitter", Random.nextInt())


                val time =
                    System.currentTimeMillis()

                // The extension is derived from the image URL by MediaType2 rather than fixed like
                // the .mp4 of videos.
                val ext = MediaType2.imageExtension(imageUrl)

                folderCollection.addMedia(
                    MediaInfo(
                        name = fileName,
                        videoSrc = null,
                        imageSrc = imageUrl,
                        quality = null,
                        thumbnail2 = imageUrl,
                        fileExtension = ext,
                        mediaType = MediaType2.IMAGE,
                        createAt = time,
                        fileSize = 0L,
                        duration = 0L,
                        cookie = cookie,
                        exists = false,
                        localSrc = ""
                    )

                )

            }
        }
    }
}
