/*
 * Gets Imgur video info from the request data and posts it; exceptions are not caught here.
 */
package app.media

import app.extractor.ImgurExtractor

class ProcessDataSecondTask(private val requestLink: MediaExtractor.RequestLink, private val extractor: MediaExtractor) {

    suspend fun run() {
        val result = ImgurExtractor.getVideoInfo(requestLink.data)
        extractor.resultLiveData.postValue(result)
    }
}
