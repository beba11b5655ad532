package com.google.android.gms.internal.ads

import app.database.MediaLibraryItem
import app.media2.MediaItem

/**
 * The app's mapper from a library item to its database row (same id), so the row can be updated
 * or deleted.
 */
object MediaItemMapper {
    /**
     * JvmStatic lets Java call this without INSTANCE. The argument order must follow the
     * MediaLibraryItem constructor.
     */
    @JvmStatic
    fun toLibraryItem(item: MediaItem): MediaLibraryItem = MediaLibraryItem(
        item.id, item.fileName, item.path, item.link, item.fileExtension, item.thumbnail,
        item.fileSize, item.createAt, item.duration, item.mediaType, item.isPrivate, item.isNew,
        item.linkPage
    )
}
