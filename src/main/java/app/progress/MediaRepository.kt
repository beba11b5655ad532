/*
 * Reads download and media-library rows through the AppDatabase DAO and turns them into UI models.
 * loadAll yields every download whose status is not COMPLETED as VideoItems, and getMediaById
 * looks up one library entry.
 */
package app.progress

import app.download.toVideoItem
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import app.database.DownloadStatus
import app.history.BaseHistoryLoader
import app.media2.MediaItem
import app.model.VideoItem

class MediaRepository(val database: AppDatabase) : BaseHistoryLoader() {

    suspend fun loadAll(): ArrayList<VideoItem> {
        // Wrapped in a mutable ArrayList because callers, such as the refresh coroutine, insert
        // extra items into it.
        return ArrayList(database.getDao().getDownloadingNotInStatus(
            DownloadStatus.COMPLETED
        ).map { it.toVideoItem() })
    }

    /**
     * Maps the stored library row to a MediaItem; returns null when no row has this id.
     */
    suspend fun getMediaById(id: Long): MediaItem? {
        val item = database.getDao().getMediaLibraryItemById(id)
        return if (item != null) {
            MediaItem.fromMediaLibraryItem(item)
        } else {
            null
        }
    }
}
