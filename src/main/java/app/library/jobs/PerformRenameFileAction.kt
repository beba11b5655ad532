/*
 * Runs renameFileJob with the given new name and the item on an IO coroutine, without waiting for
 * it.
 */
package app.library.jobs

import app.concurrent.launchIO
import app.media2.MediaItem

/**
 * Handler for rename operation.
 */
class PerformRenameFileAction(private val fragment: LibraryFragment, private val mediaItem: MediaItem) : (String) -> Unit {
    override fun invoke(newFileName: String) {
        launchIO { fragment.viewModel.renameFileJob(newFileName, mediaItem) }
    }
}
