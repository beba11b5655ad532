/*
 * Wraps the item in a one-element list and runs the same deleteFilesJob as multi-selection, on an
 * IO coroutine.
 */
package app.library.jobs

import app.concurrent.launchIO
import app.media2.MediaItem

/**
 * Deletes the single media item.
 */
class DeleteViewModelMediaAction(private val fragment: LibraryFragment, private val mediaItem: MediaItem) : () -> Unit {
    override fun invoke() {
        launchIO { deleteFilesJob(fileName = arrayListOf(mediaItem), viewModel = fragment.viewModel) }
    }
}
