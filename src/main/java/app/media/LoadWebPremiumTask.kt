/*
 * Passes the request to the extractor's request queue and forwards whatever the queue reports to
 * resultLiveData.
 */
package app.media

import resource.Resource

class LoadWebPremiumTask(private val data: CommonData,
                         private val requestType: MediaExtractor.LoadVideoType,
                         private val extractor: MediaExtractor) {

    suspend fun run() {
        extractor.requestQueue.extract(requestType, data, WebPremiumCallback(extractor))
    }

    /**
     * This is a function-typed callback: the queue calls it once per result, and each Resource is
     * posted unchanged.
     */
    class WebPremiumCallback(private val extractor: MediaExtractor) : (Resource<MediaWrapInfo>) -> Unit {

        override fun invoke(p1: Resource<MediaWrapInfo>) {
            extractor.resultLiveData.postValue(p1)
        }
    }
}
