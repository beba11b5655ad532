package app.progress

import com.google.android.gms.internal.ads.jc_2
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import app.database.DownloadStatus
import app.history.BaseHistoryLoader
import app.library.LibraryMedia
import app.media2.MediaItem

internal class MediaRepository(val database: AppDatabase) : BaseHistoryLoader() {

    /**
     * Returns every download row whose status is not COMPLETED, so paused and failed items are
     * included; an empty table gives an empty mutable list.
     */
    internal suspend fun loadAll(): ArrayList<MediaItem> {
        return ArrayList(database.getDao().getDownloadingNotInStatus(
            DownloadStatus.COMPLETED
        ).map { jc_2.H(it) })
    }

    /**
     * Maps the stored library row to a LibraryMedia; returns null when no row has this id.
     */
    internal suspend fun getMediaById(id: Long): LibraryMedia? {
        val item = database.getDao().getMediaLibraryItemById(id)
        return if (item != null) {
            LibraryMedia(
                item.name, item.path, item.duration, item.size, item.createdAt,
                item.url, item.extension, item.type, item.isHidden, item.isFavorite,
                item.thumbnail, item.id, quality = item.quality
            )
        } else {
            null
        }
    }
}
