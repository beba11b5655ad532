package app.instagram

import app.download.MediaUtils
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import model2.InstagramData

/**
 * One collection per post item: the post itself, or each child of a multi-item post. A video
 * gives its mp4, a photo its largest display resource (or the display url).
 */
fun InstagramData.toMediaWrapInfo(): MediaWrapInfo {
    val wrapInfo = MediaWrapInfo()
    // An answer with no post gives an empty result.
    val post = graphql?.shortcodeMedia ?: return wrapInfo
    val children = post.edgeSidecarToChildren?.edges?.mapNotNull { it.node }
    // The first display resource after sorting is taken as the image. Without any resources,
    // displayUrl is used.
    val items = children?.map { Triple(it.isVideo, it.videoUrl, it.displayResources?.sorted()?.firstOrNull()?.src ?: it.displayUrl) }
        ?: listOf(Triple(post.isVideo, post.videoUrl, post.displayResources?.sorted()?.firstOrNull()?.src ?: post.displayUrl))
    items.forEach { (isVideo, videoUrl, imageUrl) ->
        val name = MediaUtils.buildFileNameWithTimestamp("Instagram")
        val collection = MediaCollection(name = name, thumbnail = imageUrl)
        // A video without a url falls back to its image.
        if (isVideo == true && !videoUrl.isNullOrBlank()) {
            collection.addMedia(MediaInfo(name, videoUrl, thumbnail2 = imageUrl, fileExtension = ".mp4", mediaType = MediaType2.VIDEO))
        } else if (!imageUrl.isNullOrBlank()) {
            collection.addMedia(MediaInfo(name, null, imageUrl, thumbnail2 = imageUrl, fileExtension = ".jpg", mediaType = MediaType2.IMAGE))
        }
        if (!collection.isEmpty()) wrapInfo.addItem(collection)
    }
    return wrapInfo
}
