package app.spankbang

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2

object SpankBangExtractor {

    /**
     * Adds one collection with the first link of every quality key that has one; "4k" counts as
     * 2160. Keys of other kinds, such as the stream playlists, are skipped.
     */
    fun extract(wrapInfo: MediaWrapInfo, data: CommonData, response: SpankBangResponse) {
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val collection = MediaCollection(name = name)
        response.forEach { (key, value) ->
            val quality = when {
                key == "4k" -> "2160"
                Regex("\\d+p").matches(key) -> key.dropLast(1)
                else -> return@forEach
            }
            val link = (value as? List<*>)?.firstOrNull() as? String
            if (!link.isNullOrBlank()) {
                collection.addMedia(
                    MediaInfo(
                        name, link, quality = quality, fileExtension = ".mp4", mediaType = MediaType2.VIDEO,
                        linkPage = data.pageUrl, referer = data.referer
                    )
                )
            }
        }
        if (!collection.isEmpty()) wrapInfo.addItem(collection)
    }
}
