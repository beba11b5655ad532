package app.extractor

import app.concurrent.isWebUrl
import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.buildMediaItems
import resource.Resource

object TnaflixExtractor {

    suspend fun getTnaflixInfo(data: CommonData): Resource<MediaWrapInfo> {
        val wrap = MediaWrapInfo()
        // A value that is not a web URL yields a success with no items.
        if (isWebUrl(data.url)) wrap.buildMediaItems(data)
        return Resource.success(wrap)
    }
}
