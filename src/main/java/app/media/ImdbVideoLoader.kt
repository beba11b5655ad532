/*
 * Wraps the request in a MediaWrapInfo and posts it to the holder's LiveData as a success, but
 * only when it holds media.
 */
package app.media

import resource.Resource

class ImdbVideoLoader(
    private val request: CommonData,
    private val holder: MediaExtractor
) {
    suspend fun load() {
        val result = MediaWrapInfo()
        result.addCommonDataItem(request)
        if (result.hasMedia()) {
            holder.resultLiveData.postValue(Resource.success(result));
        }
    }

}
