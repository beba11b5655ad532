/*
 * Each file and its database row are removed in one IO coroutine, and the private list is
 * refreshed afterwards.
 */
package app.belrito.pin

import app.concurrent.launchIO
import app.media2.MediaItem
import com.google.android.gms.internal.ads.MediaItemMapper
import app.ui2.SelectionMode
import java.io.File

/**
 * Deletes the files and their rows, then reads the private list again.
 */
class DeleteItemsAction(private val fragment: BelriToFragment, private val items: List<MediaItem>) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        launchIO {
            for (item in items) {
                // The result of delete() is ignored, so a file that is already gone still has its
                // row removed.
                File(item.path).delete()
                viewModel.repository.database.getDao().deleteMediaItem(MediaItemMapper.toLibraryItem(item))
            }
            viewModel.refresh()
        }
        // This runs right away, without waiting for the IO work to finish.
        fragment.adapter.changeSelectionMode(SelectionMode.SINGLE)
    }
}
