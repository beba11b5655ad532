/*
 * Adds the request data as a single item when its URL passes isWebUrl, and returns success either
 * way, with an empty wrapper otherwise.
 */
package app.extractor

import app.concurrent.isWebUrl
import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.addCommonDataItem
import resource.Resource

object TnaflixExtractor {

    suspend fun getTnaflixInfo(data: CommonData): Resource<MediaWrapInfo> {
        val wrap = MediaWrapInfo()
        if (data.url.isWebUrl()) wrap.addCommonDataItem(data)
        return Resource.success(wrap)
    }
}
