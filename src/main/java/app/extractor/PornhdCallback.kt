/*
 * Adapts a WebPremiumCallback into a plain function over Resource<MediaWrapInfo>, passing each
 * result to it unchanged.
 */
package app.extractor

import app.media.LoadWebPremiumTask.WebPremiumCallback
import app.media.MediaWrapInfo
import resource.Resource

class PornhdCallback(
    private val callback: WebPremiumCallback
) : (Resource<MediaWrapInfo>) -> Unit {

    override fun invoke(resource: Resource<MediaWrapInfo>) {
        callback.invoke(resource)
    }
}
