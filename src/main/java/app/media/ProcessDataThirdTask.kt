/*
 * Gets 9GAG video info from the request data and posts it; exceptions are not caught here.
 */
package app.media

import app.extractor.NineGagExtractor

class ProcessDataThirdTask(private val requestLink: MediaExtractor.RequestLink, private val extractor: MediaExtractor) {

    suspend fun run() {
        val result = NineGagExtractor.getVideoInfo(requestLink.data)
        extractor.resultLiveData.postValue(result)
    }
}
