/*
 * Reads media records from the app database and turns them into MediaItem objects for the
 * private-file screens. loadExistingItems also deletes records whose file no longer exists on
 * disk, so a page holds only items backed by a file.
 */
package app.privatefiles

import app.download.validateVideoPath
import app.media2.MediaItem
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import app.history.BaseHistoryLoader
import app.prefs.ItemQuery
import java.io.File

class MediaRepository(val database: AppDatabase) : BaseHistoryLoader() {
    suspend fun getItemById(id: Long): MediaItem? {
        return database.getDao().getMediaLibraryItemById(id)?.let { MediaItem.fromMediaLibraryItem(it) }
    }

    /**
     * All private files, in the given order.
     */
    suspend fun loadMedia(query: ItemQuery): List<MediaItem> {
        // Wrapped in an ArrayList so the caller gets a mutable list.
        return ArrayList(database.getDao().queryDownloading(query).map { MediaItem.fromMediaLibraryItem(it) })
    }

    suspend fun loadExistingItems(query: ItemQuery, pageSize: Int, page: Int): ArrayList<MediaItem> {
        return try {
            val orderedSearchItems = ArrayList(database.getDao().queryPage(query, pageSize, page))
            //check if any broken file
            var i = orderedSearchItems.size - 1
            // Walks backwards so removeAt never shifts an index still to be checked; each missing
            // file's row is also deleted from the database.
            while (i >= 0) {
                val filePath = orderedSearchItems[i].path
                if (!File(filePath).exists()) {
                    database.getDao().deleteMediaItem(orderedSearchItems[i])
                    orderedSearchItems.removeAt(i)
                }
                i--
            }

            //map each item to a MediaItem, preparing videos
            ArrayList(orderedSearchItems.map {
                val mediaItem = MediaItem.fromMediaLibraryItem(it)
                if (mediaItem.mediaType == MediaType2.VIDEO) {
                    // Every video's path goes through validateVideoPath, and the item is then
                    // flagged as having audio.
                    validateVideoPath(it.path)
                    mediaItem.hasAudio = true
                }
                mediaItem
            })
        } catch (e: Exception) {
            // frame of the failure; not used further
            val element = e.stackTrace[1]
            // Any exception, including one from a deletion or from path validation, yields an
            // empty page rather than a partial one.
            arrayListOf()
        }
    }
}
