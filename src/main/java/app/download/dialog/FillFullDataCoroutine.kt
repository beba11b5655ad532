/*
 * Fills in missing file size and duration for a list of media items held by a
 * DialogOneVideoViewModel. The lookups run in launchIO blocks, and the list is posted to
 * videoItemsLiveData and the duration to sizeLiveData as results arrive.
 */
package app.download.dialog

import app.concurrent.getFileSize
import app.concurrent.launchIO
import app.download.getVideoDuration
import app.media.MediaInfo
import com.dorvetor.videodownloader.widget.dialogdownload.dialog1video.DialogOneVideoViewModel
import resource.Resource

internal fun DialogOneVideoViewModel.fillFullData(videoItems: List<MediaInfo>) {
    videoItems.forEach { videoItem ->
        if (videoItem.fileSize <= 0L) {
            // Only items with a size of zero or less are looked up, and each fetched size reposts
            // the whole list.
            launchIO {
                videoItem.fileSize = videoItem.getFileSize()
                this@fillFullData.videoItemsLiveData.postValue(Resource.success(videoItems))
            }
        }
        videoItems.lastOrNull()?.also { lastItem ->
            if (lastItem.videoSrc != null) {
                if (lastItem.duration <= 0L) {
                    launchIO {
                        val duration = getVideoDuration(
                            url = lastItem.videoSrc ?: "",
                            referer = lastItem.resolveReferer(),
                            host = lastItem.resolveHost()
                        )
                        // One duration, read from the last item's source, is written to every
                        // item.
                        videoItems.forEach {
                            it.duration = duration
                        }
                        this@fillFullData.sizeLiveData.postValue(Resource.success(duration))
                    }
                } else {
                    sizeLiveData.postValue(Resource.success(lastItem.duration))
                }
            }
        }
        // The list is posted at once with its current values, before any background lookup
        // finishes.
        videoItemsLiveData.postValue(Resource.success(videoItems))
    }
}
