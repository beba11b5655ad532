/*
 * Sets a TikTok referer on the request data, wraps it in a MediaWrapInfo and posts that as a
 * success.
 */
package app.media

import resource.Resource

class LoadTiktokTask(private val data: CommonData, private val extractor: MediaExtractor) {

    suspend fun run() {
        val mediaWrapInfo = MediaWrapInfo()
        // This writes to the shared CommonData object, so the caller sees the changed referer too.
        data.referer = "https://www.tiktok.com/"
        mediaWrapInfo.addCommonDataItem(data)
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }
}
