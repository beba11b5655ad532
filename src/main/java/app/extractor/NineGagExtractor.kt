package app.extractor

import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.addCommonDataItem
import resource.Resource

object NineGagExtractor {
    /**
     * Same as ImgurExtractor: params go straight to addCommonDataItem, and exceptions become an error
     * result.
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
