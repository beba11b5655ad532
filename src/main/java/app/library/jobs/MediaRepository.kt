/*
 * Loads library rows from the app database and turns them into MediaItem objects for the UI.
 * queryExistingItems reads one page at a time and deletes from the table every row whose file is
 * gone from disk.
 */
package app.library.jobs

import app.history.BaseHistoryLoader
import app.database.MediaLibraryItem
import app.download.validateVideoPath
import app.media2.MediaItem
import app.media2.MediaType2
import app.prefs.ItemQuery
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import java.io.File

class MediaRepository(val database: AppDatabase) : BaseHistoryLoader() {

    /**
     * Returns null when no row has this id; the row's id becomes the item's mediaId.
     */
    suspend fun getItemById(id: Long): MediaItem? {
        val e = database.getDao().getMediaLibraryItemById(id) ?: return null
        return MediaItem(
            thumbnail = e.thumbnail, path = e.path, duration = e.duration,
            createAt = e.createAt, fileSize = e.fileSize, fileName = e.fileName,
            fileExtension = e.fileExtension, mediaType = e.mediaType,
            isNew = e.isNew, isPrivateFile = e.isPrivateFile,
            link = e.link, mediaId = e.id, linkPage = e.linkPage
        )
    }

    /**
     * Query a page, drop every entry whose file no longer exists (from the database and the result),
     * then convert to MediaItem.
     */
    suspend fun queryExistingItems(query: ItemQuery, pageSize: Int, offset: Int): ArrayList<MediaItem> {
        return try {
            // The DAO result is copied into an ArrayList so rows can be removed from it by index.
            val rawResults = ArrayList<MediaLibraryItem>(database.getDao().queryPage(query, pageSize, offset))

            // Walks backwards so removeAt(i) does not shift entries still to be visited.
            for (i in rawResults.lastIndex downTo 0) {
                val item = rawResults[i]
                if (!File(item.path).exists()) {
                    // Pruning also changes the table, so a page of three rows whose middle file
                    // was deleted returns two items, and that row is gone for later queries too.
                    database.getDao().deleteMediaItem(item)
                    rawResults.removeAt(i)
                }
            }

            val mediaItems = ArrayList<MediaItem>(rawResults.size)
            for (item in rawResults) {
                val mi = MediaItem(
                    thumbnail = item.thumbnail, path = item.path, duration = item.duration,
                    createAt = item.createAt, fileSize = item.fileSize, fileName = item.fileName,
                    fileExtension = item.fileExtension, mediaType = item.mediaType,
                    isNew = item.isNew, isPrivateFile = item.isPrivateFile,
                    link = item.link, mediaId = item.id, linkPage = item.linkPage
                )
                // Every video item is marked as having audio; other media types keep the default
                // value.
                if (mi.mediaType == MediaType2.VIDEO) {
                    validateVideoPath(item.path)
                    mi.hasAudio = true
                }
                mediaItems.add(mi)
            }
            ArrayList(mediaItems)
        } catch (e: Exception) {
            // Any failure, including one while deleting a stale row, yields an empty page, not an
            // exception.
            ArrayList()
        }
    }
}
