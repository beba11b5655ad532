package app.library.jobs

import app.media2.MediaItem
import com.google.android.gms.internal.ads.MediaItemMapper
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import java.io.File

/**
 * Delete list of files from the DB and filesystem; then remove them from the in-memory medias list.
 */
suspend fun deleteFilesJob(fileName: List<MediaItem>, viewModel: LibraryViewModel) {
    for (item in fileName) {
        File(item.path).delete()
        // The file is deleted before its row, and the row is removed even if the file delete
        // fails.
        viewModel.repository.database.getDao().deleteMediaItem(MediaItemMapper.toLibraryItem(item))
    }

    for (item in fileName) {
        val medias = viewModel.medias
        // Remove the last entry with the same media id
        for (i in medias.lastIndex downTo 0) {
            if (medias[i].mediaId == item.mediaId) {
                medias.removeAt(i)
                break
            }
        }
    }
    viewModel.postMediaList()
}
