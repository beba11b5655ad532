/*
 * Locks the item through addPrivateFiles only when the returned intent has extra_set_pin as true;
 * the result code plays no part.
 */
package app.library.jobs

import android.content.Intent
import app.media2.MediaItem

class PinSetResultAction(private val fragment: LibraryFragment, private val mediaItem: MediaItem) : (Int, Intent?) -> Unit {
    override fun invoke(p1: Int, data: Intent?) {
        if (data?.getBooleanExtra("extra_set_pin", false) == true) {
            fragment.viewModel.addPrivateFiles(arrayListOf(mediaItem))
        }
    }
}
