package app.media

import android.net.Uri
import app.download.MediaUtils
import app.media2.MediaType2
import resource.Resource

/**
 * Always posts exactly one Resource: success (possibly with no media items) or an error wrapping
 * any Exception thrown while building the result.
 */
suspend fun MediaExtractor.processDataHttpImage(request: MediaExtractor.RequestLink) {
    resultLiveData.postValue(
        try {
            val mediaWrapInfo = MediaWrapInfo()
            // The URL field may hold several space-separated tokens; only tokens starting with
            // "http" are kept, in their original order.
            val allUrl = request.data.url.split(" ")
            val links = arrayListOf<String>()
            allUrl.forEach {
                if (it.startsWith("http")) {
                    links.add(it)
                }
            }

            // With no http token, a success with an empty MediaWrapInfo is still posted.
            if (links.isNotEmpty()) {
                // Only the first link becomes a media item; later links are ignored.
                val firstLink = links.first()
                // The extension is everything from the last "." of the last path segment (query and
                // fragment excluded) to its end; with no such dot it falls back to ".jpg".
                val firstName = Uri.parse(firstLink).lastPathSegment.orEmpty()
                val firstExtension = firstName.lastIndexOf(".")
                val fileExtension =
                    if (firstExtension == -1) ".jpg" else firstName.substring(firstExtension)
                val fileName = MediaUtils.buildFileNameWithTimestamp(request.data.title)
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
            }
            Resource.success(mediaWrapInfo)
        } catch (e: Exception) {
            // A null exception message becomes an empty string, so the error text is never null.
            Resource.errorWithData(null, e.message.orEmpty(), e)
        })
}
