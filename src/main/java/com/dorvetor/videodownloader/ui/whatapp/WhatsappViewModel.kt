/*
 * Scans the status folders under shared storage on a background coroutine and publishes the image
 * and video files found there as MediaInfo entries through medias. The save method passes one
 * chosen entry, together with this view model, to saveFile. refreshData must be called before
 * medias holds anything, and each call replaces the whole list.
 */
package com.dorvetor.videodownloader.ui.whatapp

import android.os.Environment
import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.concurrent.launchIO
import app.ui2.BookmarkLiveData
import app.ui2.MutableLiveEvent
import app.media.MediaInfo
import app.media2.MediaType2
import resource.Resource
import app.whatsapp.WhatsappDbHolder
import app.whatsapp.saveFile
import java.io.File

class WhatsappViewModel(
    val repository: WhatsappDbHolder,
) : BaseViewModel() {

    val medias = BookmarkLiveData<Resource<List<MediaInfo>>>()
    val loading = MutableLiveEvent<Resource<Boolean>>()

    /**
     * Reads the images and videos of the status folders, newest first.
     */
    fun refreshData() {
        launchIO {
            val root = Environment.getExternalStorageDirectory()
            // A missing or unreadable folder makes listFiles return null, which counts as an empty
            // folder, so either path may be absent without failing the scan.
            val files = STATUS_DIRS.flatMap { File(root, it).listFiles()?.toList() ?: emptyList() }
            // Only visible regular files are kept; subdirectories and entries the file system
            // marks hidden are dropped.
            val statuses = files.filter { it.isFile && !it.isHidden }
                .sortedByDescending { it.lastModified() }
                .mapNotNull { file ->
                    val type = MediaType2.fromFileName(file.name.lowercase())
                    // Files whose type is neither video nor image map to null and are dropped by
                    // mapNotNull.
                    if (type != MediaType2.VIDEO && type != MediaType2.IMAGE) return@mapNotNull null
                    // Exactly one of videoSrc and imageSrc is set, chosen by the detected type.
                    // The thumbnail and local source both point at the file itself, and the
                    // extension is lowercased with a leading dot, e.g. clip.MP4 gives .mp4.
                    MediaInfo(
                        name = file.name,
                        videoSrc = file.path.takeIf { type == MediaType2.VIDEO },
                        imageSrc = file.path.takeIf { type == MediaType2.IMAGE },
                        quality = null,
                        thumbnail2 = file.path,
                        fileExtension = "." + file.extension.lowercase(),
                        mediaType = type,
                        createAt = file.lastModified(),
                        fileSize = file.length(),
                        linkPage = null,
                        localSrc = file.path
                    )
                }
            // postValue is used because this runs off the main thread; when no statuses are found,
            // success is still posted with an empty list.
            medias.postValue(Resource.success(statuses))
        }
    }

    fun save(media: MediaInfo) {
        launchIO { saveFile(media, this@WhatsappViewModel) }
    }

    companion object {
        /** WhatsApp keeps the statuses it has shown here, under the shared storage root. */
        val STATUS_DIRS = listOf(
            "WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        )
    }
}
