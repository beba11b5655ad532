package app.extractor

import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.fillMediaWrap
import resource.Resource

object TumblrExtractor {
    /**
     * Any exception from fillMediaWrap becomes an error Resource; a null message becomes an empty
     * string.
     */
    suspend fun getVideoInfo(info: CommonData): Resource<MediaWrapInfo> {
        return try {
            val mediaWrap = MediaWrapInfo()
            fillMediaWrap(mediaWrap, info)
            Resource.success(mediaWrap)
        } catch (ex: Exception) {
            Resource.errorWithData(null, ex.message ?: "", ex)
        }
    }
}
