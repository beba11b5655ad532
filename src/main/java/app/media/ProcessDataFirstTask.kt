/*
 * Gets Tumblr video info from the request data and posts it; exceptions are not caught here.
 */
package app.media

import app.extractor.TumblrExtractor

class ProcessDataFirstTask(private val requestLink: MediaExtractor.RequestLink, private val extractor: MediaExtractor) {

    suspend fun run() {
        val result = TumblrExtractor.getVideoInfo(requestLink.data)
        extractor.resultLiveData.postValue(result)
    }
}
