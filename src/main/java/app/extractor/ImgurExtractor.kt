package app.extractor

import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.addCommonDataItem
import resource.Resource

object ImgurExtractor {
    /**
     * Does no extraction of its own. The given data is passed to addCommonDataItem, and any exception
     * becomes an error with null data.
     */
    suspend fun getVideoInfo(params: CommonData): Resource<MediaWrapInfo> {
        return try {
            val mediaWrapInfo = MediaWrapInfo()
            mediaWrapInfo.addCommonDataItem(params)
            Resource.success(mediaWrapInfo)
        } catch (ex: Exception) {
            Resource.errorWithData(null, ex.message ?: "", ex)
        }
    }
}
