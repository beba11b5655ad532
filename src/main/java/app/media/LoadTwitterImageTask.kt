/*
 * Builds a single-image result from the request URL without fetching anything and posts it as a
 * success.
 */
package app.media

import app.download.MediaUtils
import app.media2.MediaType2
import resource.Resource

class LoadTwitterImageTask(private val data: CommonData, private val extractor: MediaExtractor) {

    fun run() {
        val mediaWrapInfo = MediaWrapInfo()
        // The timestamped name is used both for the collection and for its only item.
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val mediaCollection = MediaCollection(ArrayList(), name)
        // The image URL is also used as the thumbnail, and the extension is always ".jpg",
        // whatever the actual image format is.
        val mediaInfo = MediaInfo(
            name,
            null,
            imageSrc = data.url,
            createAt = System.currentTimeMillis(),
            mediaType = MediaType2.IMAGE,
            fileExtension = ".jpg",
            thumbnail2 = data.url
        )
        mediaCollection.addMedia(mediaInfo)
        mediaWrapInfo.listMediaItem.add(mediaCollection)
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }
}
