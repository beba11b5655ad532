package app.privatefiles

import app.concurrent.trimAfterExtension
import app.media2.MediaItem
import com.google.android.gms.internal.ads.MediaItemMapper
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import java.io.File

/**
 * The rename, the path fields and the insert must stay in this order. The database row has to
 * point at the renamed file.
 */
suspend fun addPrivateFile(listFile: List<MediaItem>, viewModel: ChoosePrivateViewModel) {
    listFile.forEach {
        val item = MediaItemMapper.toLibraryItem(it)
        item.isPrivateFile = true
        val oldFile = File(item.path)
        val newFileName = item.fileName.trimAfterExtension(item.fileExtension)
        // parent is null for a bare file name, and the !! then throws.
        val newFileDir = oldFile.parent!!.plus(File.separator).plus(newFileName)
        val newFile = File(newFileDir)
        // If the rename fails, the item is left as it is; a missing file is still stored with the
        // new path.
        if (oldFile.exists() && !oldFile.renameTo(newFile)) return@forEach
        item.path = newFile.absolutePath
        item.fileName = newFileName
        item.thumbnail = newFile.absolutePath
        viewModel.repository.database.getDao().insertMediaItem(item)
    }

    viewModel.finished.postValue(true)
}
