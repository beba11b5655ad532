/*
 * Wraps a direct image URL as a MediaWrapInfo holding one collection with one image MediaInfo,
 * then hands it to the callback, which is called exactly once. The URL serves as both image source
 * and thumbnail. The file extension comes from the URL's tail. An exception still yields a
 * success, carrying an empty MediaWrapInfo.
 */
package app.extractor

import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import resource.Resource

fun getImageInfo(data: CommonData, callback: (Resource<MediaWrapInfo>) -> Unit) {
    try {
        val fileUrl = data.url
        // The extension starts at the last dot in the URL. With no dot
        // at all, ".jpg" is used.
        val dotIndex = fileUrl.lastIndexOf(".")
        val extension: String = if (dotIndex == -1) {
            ".jpg"
        } else {
            // For example, a URL ending in /abc.png gives .png.
            fileUrl.substring(dotIndex)
        }
        // The same timestamped name labels both the collection and its single item.
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val result = MediaWrapInfo().apply {
            listMediaItem.add(
                MediaCollection(
                    listMedia = arrayListOf<MediaInfo>(),
                    name = name
                ).apply {
                    addMedia(
                        MediaInfo(
                            name = name,
                            videoSrc = null,
                            imageSrc = data.url,
                            fileExtension = extension,
                            quality = "",
                            thumbnail2 = data.url,
                            mediaType = MediaType2.IMAGE,
                            createAt = System.currentTimeMillis(),
                            referer = data.referer
                        )
                    )
                }
            )
        }
        callback(Resource.success(result))
    } catch (e: Exception) {
        // Failure is reported as an empty success rather than an error, so callers must check for
        // missing items.
        callback(
            Resource.success(MediaWrapInfo())
        )
    }
}
