/*
 * Turns a thumbnail URL into a 720p video URL by swapping the path prefix and the frame suffix, so
 * .../thumbnails/originals/ab/x.0000001.jpg becomes .../mc/720p/ab/x.mp4. It reports the result as
 * one common-data item when isVideoUrl accepts it. On rejection or an exception, it reports an
 * empty success.
 */
package app.extractor

import app.concurrent.isVideoUrl
import app.media.CommonData
import app.media.MediaWrapInfo
import app.media.addCommonDataItem
import resource.Resource

suspend fun getVideoInfo(data: CommonData, callback: (Resource<MediaWrapInfo>) -> Unit) {
    try {
        val newUrl = data.url.replace(
            "https://i.pinimg.com/videos/thumbnails/originals/", "https://v.pinimg.com/videos/mc/720p/"
        ).replace(".0000001.jpg", ".mp4")

        // When neither replacement matches, the URL is left unchanged and this check alone
        // decides.
        if (!newUrl.isVideoUrl()) {
            callback(Resource.success(MediaWrapInfo()))
            return
        }
        val result = MediaWrapInfo()
        result.addCommonDataItem(CommonData(newUrl, data.title, data.referer.orEmpty()))
        callback(Resource.success(result))
    } catch (e: Exception) {
        callback(Resource.success(MediaWrapInfo()))
    }
}
