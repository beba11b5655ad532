package app.extractor

import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.addCommonDataItem
import resource.Resource

object TumblrExtractor {
    /**
     * Any exception from addCommonDataItem becomes an error Resource; a null message becomes an empty
     * string.
     */
    suspend fun getVideoInfo(info: CommonData): Resource<MediaWrapInfo> {
        return try {
            val mediaWrap = MediaWrapInfo()
            mediaWrap.addCommonDataItem(info)
            Resource.success(mediaWrap)
        } catch (ex: Exception) {
            Resource.errorWithData(null, ex.message ?: "", ex)
        }
    }
}
