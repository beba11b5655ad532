package app.library.jobs

import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

/**
 * The renamed audio file only has to be known to the media store under its new name; the scan
 * result is not used.
 */
class RenameScanCallback(private val file: File) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
