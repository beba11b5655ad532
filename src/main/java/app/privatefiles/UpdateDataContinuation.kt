/*
 * Reacts to a DownloadEvent by looking up the stored item it refers to. A downloaded item is added
 * to the front of selectedMedias through addFirstIfAbsent, matched by mediaId, and the selection
 * is published. An unlocked video clears needsRefresh and starts a background refreshData, which
 * sets it back to true. Other event types, unlocked non-videos and ids with no stored item change
 * nothing.
 */
package app.privatefiles

import app.concurrent.launchIO
import app.download.event.DownloadEvent
import app.download.event.DownloadEvent.EventType
import app.download.validateVideoPath
import app.media2.MediaType2
import app.util.addFirstIfAbsent
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel

suspend fun updateData(viewModel: ChoosePrivateViewModel, event: DownloadEvent) {
    // The event's timeMillis serves as the item id.
    val orderedSearchItem = viewModel.repository.getItemById(event.timeMillis)

    when (event.event) {
        EventType.DOWNLOADED -> {
            orderedSearchItem ?: return
            if (orderedSearchItem.mediaType == MediaType2.VIDEO) {
                validateVideoPath(orderedSearchItem.path)
                orderedSearchItem.hasAudio = true
            }

            viewModel.selectedMedias.addFirstIfAbsent(orderedSearchItem) { it.mediaId == orderedSearchItem.mediaId }
            viewModel.publishSelected()
        }

        EventType.UNLOCK_PRIVATE -> {
            orderedSearchItem ?: return
            if (orderedSearchItem.mediaType == MediaType2.VIDEO) {
                validateVideoPath(orderedSearchItem.path)
                orderedSearchItem.hasAudio = true

                viewModel.needsRefresh = false
                launchIO {
                    refreshData(viewModel)
                }
            }
        }
        else -> {}
    }
}
