package app.vlive.model

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2

object VliveParser {

    /**
     * Adds one collection with a video per listed encoding, labelled with the encoding's height
     * (or its name when there is none); entries without a source are skipped.
     */
    fun parse(wrapInfo: MediaWrapInfo, data: CommonData, response: VliveResponse) {
        // One timestamped file name is shared by every quality in the collection.
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val collection = MediaCollection(name = name)
        response.videos?.list?.forEach { video ->
            val source = video.source
            if (!source.isNullOrBlank()) {
                // The height becomes the label, so 720 gives "720". The encoding name is used only
                // when the height is null.
                val quality = video.encodingOption?.height?.toString() ?: video.encodingOption?.name
                collection.addMedia(
                    MediaInfo(
                        name, source, quality = quality, fileExtension = ".mp4", mediaType = MediaType2.VIDEO,
                        linkPage = data.pageUrl, referer = data.referer
                    )
                )
            }
        }
        // A response with no usable source adds nothing, rather than an empty collection.
        if (!collection.isEmpty()) wrapInfo.addItem(collection)
    }
}
