package app.media

import app.download.MediaUtils
import app.media2.MediaType2
import resource.Resource

/**
 * Wraps a single image into a one-item collection and posts it as success without any network
 * request.
 */
class LoadTwitterImageTask(private val data: CommonData, private val extractor: MediaExtractor2) {

    fun run() {
        val mediaWrapInfo = MediaWrapInfo()
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val mediaCollection = MediaCollection(ArrayList(), name)
        val mediaInfo = MediaInfo(
            name,
            url = data.url,
            size = System.currentTimeMillis(),
            type = MediaType2.IMAGE,
            ext = ".jpg",
            thumb = data.imageUrl
        )
        mediaCollection.addMedia(mediaInfo)
        mediaWrapInfo.items.add(mediaCollection)
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }
}
