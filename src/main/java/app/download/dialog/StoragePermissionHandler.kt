package app.download.dialog

import activity.BaseActivity
import app.module.PendingQueue

/**
 * Once storage may be written, the quality chosen in the sheet is queued for download and the
 * sheet closes. Without the permission nothing is queued and the sheet stays open.
 */
class StoragePermissionHandler(
    private val dialog: DownloadOneVideoDialog,
    private val activity: BaseActivity
) : BaseActivity.PermissionCallback {

    override fun onPermissionGranted() {
        // Every row marked selected is queued, and null rows in the adapter are skipped.
        val selected = dialog.adapter.items.filterNotNull().filter { it.selected }
        PendingQueue.addAll(activity, selected)
        dialog.dismiss()
    }

    /**
     * Denial and rationale queue nothing and leave the sheet open.
     */
    override fun onPermissionDenied() {}

    override fun onPermissionRationale() {}
}
