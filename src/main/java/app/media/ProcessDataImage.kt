/*
 * Builds a single-image result from the request's URL without any network lookup. The URL serves
 * as both the download link and the size field, the extension is derived from it, and the file
 * name is made from the request title with a timestamp. The result is posted to resultLiveData as
 * a success.
 */
package app.media

import app.download.MediaUtils
import app.media2.MediaType2
import resource.Resource

suspend fun MediaExtractor.processDataImage(request: MediaExtractor.RequestLink) {
    val firstLink = request.data.url
    // The dot search starts at index 6, so the first six characters are skipped; with no dot after
    // that the extension falls back to ".jpg".
    val firstExtension: Int = firstLink.indexOf(".", 6)
    val fileExtension =
        if (firstExtension == -1) ".jpg" else MediaType2.imageExtension(firstLink.substring(
            firstExtension))
    val fileName = MediaUtils.buildFileNameWithTimestamp(request.data.title)

    val mediaWrapInfo = MediaWrapInfo()
    mediaWrapInfo.listMediaItem.add(MediaCollection(
        arrayListOf(), fileName, null, null
    ).apply {
        addMedia(MediaInfo(
            fileName, // displayName
            null, // hdQuality
            firstLink, // downloadUrl
            "", // bitrate
            firstLink, // size
            fileExtension, // extension
            MediaType2.IMAGE, // mediaType2
            System.currentTimeMillis(), // timestamp
            0, // duration
            0, // orientation
            request.data.cookie, // cookie
            false, // hasFormatSelectionBox
            false, // isLocalMedia
            "", // thumb
            null, // data
            null, // position
            null, // others
            false
        ) // isParsing
        )
    })

    // There is no try/catch here, so an exception thrown above propagates to the caller and
    // nothing is posted.
    resultLiveData.postValue(Resource.success(mediaWrapInfo))

}
