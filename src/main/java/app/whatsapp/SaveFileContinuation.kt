/*
 * Copies the file at the item's playback source into the download directory and records the copy
 * in the media library. A file already at the destination is deleted first, together with its
 * library row. The bytes are then copied through file channels, and the outcome is posted to the
 * view model's loading live data. The library row, the event and the refresh happen only after a
 * successful copy.
 */
package app.whatsapp

import app.download.event.DownloadEvent
import app.media.MediaInfo
import app.database.MediaLibraryItem
import app.download.MediaUtils
import com.dorvetor.videodownloader.ui.whatapp.WhatsappViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import org.greenrobot.eventbus.EventBus
import resource.Resource

suspend fun saveFile(mediaInfo: MediaInfo, viewModel: WhatsappViewModel) {
    val srcFilePath = mediaInfo.playbackSrc
    // The target is downloadDirectory/<type dir>/<name>; a null name becomes the text "null" in
    // the path.
    val desFile = File(
        MediaUtils.downloadDirectory +
                File.separator + mediaInfo.mediaType.dir +
                File.separator + mediaInfo.name
    )
    if (desFile.exists()) {
        desFile.delete()
        viewModel.repository.appDatabase.getDao().deleteMediaLibraryByFileName(
            mediaInfo.name ?: "",
            mediaInfo.mediaType
        )
    }

    val srcFile = File(srcFilePath)
    var exception: Exception? = null
    // Failures while preparing the destination or while copying reach the error path.
    try {
        // The comparison with false skips mkdirs when parentFile is null, and runs it only when
        // the parent directory is missing.
        if (desFile.parentFile?.exists() == false) {
            desFile.parentFile?.mkdirs()
        }
        if (desFile.exists() == false) {
            desFile.createNewFile()
        }
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        // A failure while copying closes the channels and is reported
        try {
            inChannel = FileInputStream(srcFile).channel
            outChannel = FileOutputStream(desFile).channel
            outChannel.transferFrom(inChannel, 0, inChannel.size())
            inChannel.close()
            outChannel.close()
        } catch (e: Throwable) {
            inChannel?.close()
            outChannel?.close()
            // Errors that are not Exceptions are wrapped, so they reach the same error path as I/O
            // failures.
            exception = if (e is Exception) e else Exception(e)
        }
    }catch (e: Exception) {
        exception = e
    }

    if (exception != null) {
        // The failure is posted with no data, and a null exception message turns into an empty
        // string.
        viewModel.loading.postValue(
            Resource.errorWithData(null, exception?.message ?: "", exception)
        )
        return
    }

    // Success is posted before the row is inserted, so observers can see it while the database
    // write is still pending.
    viewModel.loading.postValue(Resource.success(true))

    // Record the saved file in the library
    val mediaLibrary = MediaLibraryItem(
        System.currentTimeMillis(),
        mediaInfo.name ?: "",
        mediaInfo.playbackSrc,
        "",
        mediaInfo.fileExtension,
        mediaInfo.thumbnail2 ?: "",
        mediaInfo.fileSize,
        mediaInfo.createAt,
        mediaInfo.duration,
        mediaInfo.mediaType,
        isPrivateFile = false,
        isNew = true,
        linkPage = mediaInfo.linkPage ?: ""
    )

    // The row points at the copy under the download directory; the status itself expires.
    mediaLibrary.path = desFile.absolutePath
    // The returned row id is what the event below carries.
    val id = viewModel.repository.appDatabase.getDao().insertMediaItem(mediaLibrary)
    // Listeners receive the new row id under the DELETE event type.
    EventBus.getDefault().post(DownloadEvent(id, DownloadEvent.EventType.DELETE))
    viewModel.refreshData()
}
