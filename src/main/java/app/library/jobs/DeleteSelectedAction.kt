/*
 * Starts deleteFilesJob for the selected items on an IO coroutine, then returns the adapter to
 * single selection without waiting for the deletion.
 */
package app.library.jobs

import app.concurrent.launchIO
import app.media2.MediaItem
import app.ui2.SelectionMode

class DeleteSelectedAction(private val fragment: LibraryFragment, private val items: List<MediaItem>) : () -> Unit {
    override fun invoke() {
        launchIO { deleteFilesJob(fileName = items, viewModel = fragment.viewModel) }
        fragment.adapter.setSelectionMode(SelectionMode.SINGLE)
    }
}
