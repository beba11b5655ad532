package app.download2

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Nothing waits for the scan, so its result is dropped.
 */
class MediaScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    /**
     * Empty, because callers only need the file scanned and never use its uri.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}
