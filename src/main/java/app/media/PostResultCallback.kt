/*
 * A callback that posts each Resource it receives to the extractor's resultLiveData.
 */
package app.media

import resource.Resource

class PostResultCallback(private val extractor: MediaExtractor) : (Resource<MediaWrapInfo>) -> Unit {

    override fun invoke(p1: Resource<MediaWrapInfo>) {
        extractor.resultLiveData.postValue(p1)
    }
}
