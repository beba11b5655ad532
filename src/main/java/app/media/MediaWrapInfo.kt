/*
 * Groups MediaCollections for one extraction result, with equality and hashing based on the list.
 * toMediaList takes the last MediaInfo of each collection and skips empty ones. isEmpty and
 * hasMedia look only at the last item of the last collection.
 */
package app.media

import app.util.addIfAbsent

class MediaWrapInfo(
    val listMediaItem: ArrayList<MediaCollection> = ArrayList(),
) {

    fun toMediaList(): ArrayList<MediaInfo> = ArrayList(listMediaItem.mapNotNull {
        it.listMedia.lastOrNull()
    })

    fun addItem(mediaItem: MediaCollection) {
        val predicate = SameNameAndThumbnailPredicate(
            mediaItem
        )
        // The predicate is built from the incoming collection and handed to addIfAbsent to decide
        // whether it joins the list.
        listMediaItem.addIfAbsent(mediaItem, predicate)
    }

    /**
     * Earlier collections are ignored: if the last collection has no media, this reports empty
     * even when others have items.
     */
    fun isEmpty(): Boolean {
        return listMediaItem.lastOrNull()?.listMedia?.lastOrNull() == null
    }

    fun hasMedia(): Boolean {
        return listMediaItem.lastOrNull()?.listMedia?.lastOrNull() != null
    }

    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        if (other !is MediaWrapInfo) return false

        if (listMediaItem != other.listMediaItem) return false

        return true
    }

    override fun hashCode(): Int {
        return listMediaItem.hashCode()
    }

    override fun toString(): String {
        return "MediaWrapInfo(listMediaItem=$listMediaItem)"
    }
}
