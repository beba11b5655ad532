package app.draneza

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import draneza.data.DranezaResponse

object DranezaExtractor {

    /**
     * Adds one collection with the high and the low quality file the player answer lists; a
     * missing or blank link is left out, so the collection can stay empty.
     */
    fun extract(wrapInfo: MediaWrapInfo, data: CommonData, response: DranezaResponse) {
        // Both qualities share one timestamped name and differ only by quality label.
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val collection = MediaCollection(name = name)
        // High is added before Low, so it comes first in the collection.
        listOf("High" to response.files?.hq, "Low" to response.files?.lq).forEach { (quality, link) ->
            if (!link.isNullOrBlank()) {
                collection.addMedia(
                    MediaInfo(
                        name, MediaUtils.ensureHttpScheme(link), quality = quality, fileExtension = ".mp4",
                        mediaType = MediaType2.VIDEO, linkPage = data.pageUrl, referer = data.referer
                    )
                )
            }
        }
        if (!collection.isEmpty()) wrapInfo.addItem(collection)
    }
}
