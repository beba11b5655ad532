package app.extractor

import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.fillMediaInfo
import resource.Resource

object NineGagExtractor {
    /**
     * Same as ImgurExtractor: params go straight to fillMediaInfo, and exceptions become an error
     * result.
     */
    suspend fun getVideoInfo(params: CommonData): Resource<MediaWrapInfo> {
        return try {
            val mediaWrapInfo = MediaWrapInfo()
            fillMediaInfo(mediaWrapInfo, params)
            Resource.success(mediaWrapInfo)
        } catch (ex: Exception) {
            Resource.errorWithData(null, ex.message ?: "", ex)
        }
    }
}
