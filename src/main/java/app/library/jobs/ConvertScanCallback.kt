package app.library.jobs

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * The converted audio file only has to be known to the media store; the scan result is not used.
 */
class ConvertScanCallback : MediaScannerConnection.OnScanCompletedListener {
    /**
     * The conversion neither waits for nor checks the scan.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
