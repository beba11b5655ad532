/*
 * Asks the user to confirm locking the chosen media into the private folder. On confirm, the items
 * go to addPrivateFiles and the list returns to single selection. If no PIN is set yet,
 * PrivateActivity is opened first to set one, and the items are locked only if its result carries
 * extra_set_pin as true.
 */
package app.library.jobs

import android.content.Intent
import app.media2.MediaItem
import app.ui2.SelectionMode
import app.prefs.AppSettings
import app.prefs.PinStep
import app.dialog.MessageDialog
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.PrivateActivity

class ListAction(private val fragment: LibraryFragment, private val items: List<MediaItem>) : () -> Unit {
    override fun invoke() {
        MessageDialog(fragment.requireContext()).showConfirm(action = {
            if (AppSettings.getPinStep() == PinStep.STEP_SET_NEW_PIN) {
                // A PIN has to be set before files can be locked.
                fragment.startForResult(Intent(fragment.context, PrivateActivity::class.java).apply {
                    putExtra("extra_set_pin", true)
                }, 55, { _: Int, data: Intent? ->
                    if (data?.getBooleanExtra("extra_set_pin", false) == true) {
                        fragment.viewModel.addPrivateFiles(items)
                        fragment.adapter.setSelectionMode(SelectionMode.SINGLE)
                    }
                }, null)
            } else {
                fragment.viewModel.addPrivateFiles(items)
                fragment.adapter.setSelectionMode(SelectionMode.SINGLE)
            }
        }, cancelAction = NoOpAction, message = if (items.size == 1) {
            fragment.getString(R.string.lock_video)
        } else {
            val pinHolder = fragment.getString(R.string.lock_videos)
            // The plural text holds the placeholder "555" for the count, so with 3 items it
            // becomes "3".
            pinHolder.replace("555", items.size.toString())
        }, extraMsg = fragment.getString(R.string.message_add_private_folder), negativeLabel = fragment.getString(R.string.common_cancel), positiveLabel = fragment.getString(R.string.lock))
    }
}
