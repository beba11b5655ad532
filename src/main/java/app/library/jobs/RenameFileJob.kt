/*
 * Renames a library file on disk and then saves the new name and path in its database row. The job
 * returns early when the name is unchanged, the target exists, the source is missing or the rename
 * fails. Afterwards it refreshes the list, and it rescans the file only for audio items.
 */
package app.library.jobs

import android.media.MediaScannerConnection
import app.concurrent.trimAfterExtension
import app.media2.MediaItem
import app.media2.MediaType2
import com.google.android.gms.internal.ads.MediaItemMapper
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import resource.Resource
import java.io.File

/**
 * Rename a file on disk and in DB.
 */
suspend fun LibraryViewModel.renameFileJob(fileName: String, item: MediaItem) {
    if (fileName == item.fileName.trimAfterExtension(item.fileExtension)) return

    val albumMedia = MediaItemMapper.toLibraryItem(item)
    val newName = uniqueFileName(fileName, item, 0)
    var file = File(albumMedia.path)
    // Each of \ / : * ? " < > | and every dot becomes an underscore, so "a/b" turns into "a_b";
    // the stored extension is then appended.
    val fileNameFinal = newName.replace("[\\\\/:*?\"<>|.]".toRegex(), "_")
        .run { "${trimAfterExtension(albumMedia.fileExtension)}${albumMedia.fileExtension}" }
    // The !! throws when the stored path has no parent folder.
    val path = "${file.parent!!}${File.separator}${fileNameFinal}"
    val dest = File(path)

    // An existing target is never overwritten; the clashing name is posted to messageLiveData.
    if (dest.exists()) {
        messageLiveData.postValue(Resource.success(fileNameFinal))
        return
    }

    val oldFile = File(albumMedia.path)
    if (!oldFile.exists() || !oldFile.renameTo(dest)) return

    // The row is updated only after the file was renamed on disk.
    albumMedia.path = dest.absolutePath
    albumMedia.fileName = fileNameFinal
    // The thumbnail field is set to the file's new path as well.
    albumMedia.thumbnail = dest.absolutePath
    repository.database.getDao().insertMediaItem(albumMedia)

    refreshData()

    if (item.mediaType == MediaType2.AUDIO) {
        MediaScannerConnection.scanFile(
            MyApplication.appContext, arrayOf(dest.absolutePath), null,
            RenameScanCallback(dest)
        )
    }
}
