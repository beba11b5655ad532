/*
 * Observes Resource updates. When an update carries a file name, it shows an info dialog in the
 * LibraryFragment's context warning that the name already exists.
 */
package app.library.jobs

import androidx.lifecycle.Observer
import com.dorvetor.videodownloader.R
import app.dialog.MessageDialog
import resource.Resource

/**
 * Handler notifying user about existing files.
 */
class FileExistsObserver(private val fragment: LibraryFragment) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        // data must be a String or null, because any other type makes this cast throw.
        val fileName = resource.data as String?
        if (fileName != null) {
            MessageDialog(fragment.requireContext()).showInfo(action = NoOpAction, message = "${fragment.getString(R.string.warning_already_filename)} \"$fileName\"", positiveLabel = fragment.getString(R.string.common_ok))
        }
    }
}

/**
 * DeleteResultObserver is this same class, so it shows this same warning.
 */
typealias DeleteResultObserver = FileExistsObserver
