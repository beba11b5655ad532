/*
 * Shows the progress dialog reset to zero and starts convertToAudioJob for the item on an IO
 * coroutine; cancelling the dialog sets the view model's isBusy flag.
 */
package app.library.jobs

import app.concurrent.launchIO
import app.media2.MediaItem

class MoveMediaAction(private val fragment: LibraryFragment, private val mediaItem: MediaItem) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        with(fragment.dialogProgress) {
            onCancel = {
                fragment.viewModel.isBusy = true
            }
            binding.progressView.setProgress(0)
            show()
        }
        launchIO { fragment.viewModel.convertToAudioJob(mediaItem) }
    }
}
