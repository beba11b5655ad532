/*
 * Gets Vimeo media info for the request and posts it; any exception is swallowed.
 */
package app.media

class LoadVimeoTask(private val data: CommonData, private val extractor: MediaExtractor) {

    suspend fun run() {
        try {
            val result = VimeoExtractor.getMediaInfo(data)
            extractor.resultLiveData.postValue(result)
        } catch (e: Exception) {
        }
    }
}
