/*
 * Turns a download-listener payload into a one-item result and posts it to the extractor's live
 * data. load splits the packed URL into the real address and a MIME type, then maps the MIME type
 * to a media type and an extension. It wraps one MediaInfo in a MediaCollection named with a
 * timestamp and posts the result as a success Resource.
 */
package app.media

import app.browser.ui.BrowserUtils
import app.download.MediaUtils
import app.media2.MediaType2
import resource.Resource

class LoadDownloadListenerJob(
    private val videoType: CommonData,
    private val extractor: MediaExtractor,
) {
    fun load() {
        //-- <url>.01mfdas12-+application/octet-stream
        val arr = videoType.url.split(".01mfdas12-+")
        val url = arr[0]
        val ext = arr[1]
        val userAgent = BrowserUtils.defaultUserAgent
        // With application/octet-stream, fromDir receives application and the extension becomes
        // .octet-stream; a value with no slash fails at mimeType[1] and falls back to ANY with the
        // raw text.
        val urlInfo = try {
            val mimeType = ext.split("/")
            val urlType = MediaType2.fromDir(mimeType[0])
            val urlExt = ".${mimeType[1]}"
            Pair(urlType, urlExt)
        } catch (e: Exception) {
            Pair(MediaType2.ANY, ext)
        }

        val mediaWrapInfo = MediaWrapInfo()
        val fileName = MediaUtils.buildFileNameWithTimestamp(videoType.title)
        val mediaCollection = MediaCollection(
            ArrayList(),
            fileName,
        )
        mediaCollection.addMedia(
            MediaInfo(
                name = fileName,
                videoSrc = url,
                imageSrc = null,
                quality = "Other",
                cookie = null,
                fileExtension = urlInfo.second,
                mediaType = urlInfo.first,
                createAt = System.currentTimeMillis(),
                duration = 0L,
                fileSize = 0L,
                linkPage = videoType.pageUrl,
                selected = false,
                localSrc = "",
                host = videoType.host,
            ),
        )
        mediaWrapInfo.addItem(mediaCollection)
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }



}
