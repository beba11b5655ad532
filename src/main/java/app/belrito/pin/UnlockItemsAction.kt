package app.belrito.pin

import app.concurrent.launchIO
import app.download.event.DownloadEvent
import app.media2.MediaItem
import com.google.android.gms.internal.ads.MediaItemMapper
import app.ui2.SelectionMode
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Undoes what adding to the private folder did: the extension is put back on the file and the row
 * becomes public again. The library hears of each item through an UNLOCK_PRIVATE event.
 */
class UnlockItemsAction(private val fragment: BelriToFragment, private val items: List<MediaItem>) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        launchIO {
            for (item in items) {
                val media = MediaItemMapper.toLibraryItem(item)
                val oldFile = File(media.path)
                val newFileName = media.fileName + media.fileExtension
                val newFile = File(oldFile.parent!! + File.separator + newFileName)
                // If the file exists and cannot be renamed, the item is skipped and stays private.
                // A file that is already missing is still made public in the table.
                if (oldFile.exists() && !oldFile.renameTo(newFile)) continue
                media.isPrivateFile = false
                media.path = newFile.absolutePath
                media.fileName = newFileName
                media.thumbnail = newFile.absolutePath
                viewModel.repository.database.getDao().insertMediaItem(media)
                EventBus.getDefault().post(DownloadEvent(media.id, DownloadEvent.EventType.UNLOCK_PRIVATE))
            }
            // The list refreshes once, after every item has been handled.
            viewModel.refresh()
        }
        // The selection resets right away, before the background loop has finished.
        fragment.adapter.changeSelectionMode(SelectionMode.SINGLE)
    }
}
