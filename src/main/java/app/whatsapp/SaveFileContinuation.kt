package app.whatsapp

import app.download.event.DownloadEvent
import app.media.MediaInfo
import app.database.MediaLibraryItem
import com.dorvetor.videodownloader.ui.whatapp.WhatsappViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import resource.Resource

/**
 * Copies the file at playbackSrc into the download directory under the media type's folder, then
 * records it in the library and refreshes the view model.
 */
suspend fun saveFile(mediaInfo: MediaInfo, viewModel: WhatsappViewModel) {
    val srcFilePath = mediaInfo.playbackSrc
    val desFile = File(
        getDownloadDirectory() +
                File.separator + mediaInfo.mediaType.dir +
                File.separator + mediaInfo.name
    )
    // An existing file of the same name is replaced, and its old library row is removed so the
    // insert below does not leave a duplicate entry.
    if (desFile.exists()) {
        desFile.delete()
        viewModel.repository.appDatabase.getDao().deleteByNameAndType(
            mediaInfo.name ?: "",
            mediaInfo.mediaType
        )
    }

    val srcFile = File(srcFilePath)
    var exception: Exception? = null
    // Only failures while preparing the destination reach the error path; a copy failure falls
    // through to success.
    try {
        if (desFile.parentFile?.exists() == false) {
            desFile.parentFile?.mkdirs()
        }
        if (desFile.exists() == false) {
            desFile.createNewFile()
        }
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        // A failure while copying is not reported; the channels are only closed
        try {
            inChannel = FileInputStream(srcFile).channel
            outChannel = FileOutputStream(desFile).channel
            // transferFrom may copy fewer bytes than requested; the result is not checked.
            outChannel.transferFrom(inChannel, 0, inChannel.size())
            inChannel.close()
            outChannel.close()
        } catch (e: Throwable) {
            inChannel?.close()
            outChannel?.close()
        }
    }catch (e: Exception) {
        exception = e
    }

    if (exception != null) {
        viewModel.loading.postValue(
            Resource.errorWithData(null, exception?.message ?: "", exception)
        )
        return
    }

    // Success is posted before the library row is written, so observers may refresh before the
    // insert finishes.
    viewModel.loading.postValue(Resource.success(true))

    // Record the saved file in the library
    val mediaLibrary = MediaLibraryItem(
        System.currentTimeMillis(),
        mediaInfo.name ?: "",
        mediaInfo.playbackSrc,
        "",
        mediaInfo.fileExtension,
        mediaInfo.thumbnail ?: "",
        mediaInfo.fileSize,
        mediaInfo.createAt,
        mediaInfo.duration,
        mediaInfo.mediaType,
        isComplete = false,
        isDownloaded = true,
        userAgent = mediaInfo.linkPage ?: ""
    )

    // The stored path is the source path, not the copied file under the download directory.
    mediaLibrary.path = mediaInfo.playbackSrc
    val id = viewModel.repository.appDatabase.getDao().insert(mediaLibrary)
    rc.c_2.b().f(DownloadEvent(id, DownloadEvent.EventType.DELETE))
    viewModel.refresh()
}
