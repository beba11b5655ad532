/*
 * Parses the request as an HLS playlist and posts that result; on any exception nothing is posted.
 */
package app.media

class LoadDailymotionTask(private val data: CommonData, private val extractor: MediaExtractor) {

    suspend fun run() {
        try {
            val result = parseHlsPlaylist(data)
            extractor.resultLiveData.postValue(result)
        } catch (e: Exception) {
        }
    }
}
