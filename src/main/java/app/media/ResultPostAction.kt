/*
 * Function object that forwards each result Resource to the extractor's live data through
 * postValue.
 */
package app.media

import resource.Resource

class ResultPostAction(
    val videoSrcFetcher: MediaExtractor,
) : (Resource<MediaWrapInfo>) -> Unit {
    override fun invoke(result: Resource<MediaWrapInfo>) {
        videoSrcFetcher.resultLiveData.postValue(result)
    }

}
