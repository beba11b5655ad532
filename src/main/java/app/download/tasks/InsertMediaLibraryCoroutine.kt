/*
 * Records a finished download file in the media library on the IO dispatcher. It reads the file's
 * size, modification time and extension, gets the duration with MediaMetadataRetriever, and takes
 * the media type from the parent folder's name. It adds the link page stored for the download id.
 * It inserts the result as a MediaLibraryItem and then posts a DOWNLOADED event.
 */
package app.download.tasks

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.database.MediaLibraryItem
import app.download.event.DownloadEvent
import app.download2.DownloadTasks
import app.media2.MediaType2
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Insert mới một MediaLibraryItem vào database
 */
suspend fun DownloadService.insertMediaLibrary(task: DownloadTasks.BaseTask) =
    withContext(Dispatchers.IO) {
        val downloadId = task.id
        val file = File(task.path)
        // Uses only the immediate parent folder's name, e.g. "/x/Videos/a.mp4" gives "Videos". A
        // file with no parent gives "".
        val mediaType = MediaType2.fromDir(
            runCatching {
                (file.parent ?: "").substringAfterLast(File.separator)
            }.getOrNull()
        )
        // A missing file returns without inserting a row or posting an event.
        if (!file.exists()) return@withContext

        // Keeps the leading dot, e.g. "clip.mp4" gives ".mp4", while a name with no dot gives ".".
        val extension = file.name.substringAfterLast(".", "").let { ".$it" }
        val size = file.length()
        val createdAt = file.lastModified()
        val displayName = task.fileName
        // The duration is in milliseconds. It is -1 when the key is absent or not a number, or
        // when the retriever throws.
        val durationMillis = runCatching {
            MediaMetadataRetriever().run {
                setDataSource(MyApplication.appContext, Uri.parse(task.path))
                val dur =
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                        ?: -1
                // Lỗi khi release không làm mất thời lượng đã đọc
                runCatching { release() }
                // Returns the duration even if release failed.
                return@run dur
            }
        }.getOrDefault(-1)
        val filePath = file.path

        // The library row reuses the download id, and its thumbnail points at the media file
        // itself.
        val mediaLibraryItem = MediaLibraryItem(
            id = downloadId.toLong(),
            fileName = displayName,
            path = filePath,
            link = "",
            fileExtension = extension,
            thumbnail = filePath,
            fileSize = size,
            createAt = createdAt,
            duration = durationMillis,
            mediaType = mediaType,
            isPrivateFile = false,
            isNew = true,
            linkPage = AppDatabase.instance.getDao()
                .getLinkPageByDownloadId(downloadId) ?: ""
        )

        // Insert item vào database
        AppDatabase.instance.getDao().insertMediaItem(mediaLibraryItem)
        // Posted only after the insert returns.
        EventBus.getDefault().post(DownloadEvent(downloadId.toLong(), DownloadEvent.EventType.DOWNLOADED))
    }
