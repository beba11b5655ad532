/*
 * Adapts a WebPremiumCallback into a plain function type so extraction results can be passed
 * straight to it.
 */
package app.extractor

import app.media.MediaWrapInfo
import app.media.LoadWebPremiumTask.WebPremiumCallback
import resource.Resource

class ResultCallback(
    private val callback: WebPremiumCallback
) : (Resource<MediaWrapInfo>) -> Unit {
    override fun invoke(data: Resource<MediaWrapInfo>) {
        callback(data)
    }
}
