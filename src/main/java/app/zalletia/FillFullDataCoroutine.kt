/*
 * Fills in missing file sizes and video durations for a list of MediaInfo, running every lookup
 * concurrently. It then posts the whole list, mutated in place, as a success Resource to the view
 * model's state.
 */
package app.zalletia

import com.dorvetor.videodownloader.widget.dialogdownload.zalletia.DialogMultiViewModel
import app.concurrent.getFileSize
import app.download.getVideoDuration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.media.MediaInfo
import resource.Resource

suspend fun DialogMultiViewModel.fillFullData(list: List<MediaInfo>) = coroutineScope {
    val jobs = mutableListOf<Deferred<Unit>>()

    list.forEach {
        // Only a size of zero or below triggers a lookup, so items that already have a size are
        // left untouched.
        if (it.fileSize <= 0) {
            jobs.add(async {
                it.fileSize = it.getFileSize()
            })
        }

        if (it.videoSrc != null && it.duration <= 0) {
            jobs.add(async {
                it.duration = getVideoDuration(it.playbackSrc)
            })
        }
    }

    // If any lookup throws, awaitAll rethrows it, coroutineScope cancels the other jobs, and no
    // state is posted.
    jobs.awaitAll()

    state.postValue(Resource.success(list))
}
