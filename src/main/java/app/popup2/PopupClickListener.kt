/*
 * One click listener serving two owner types chosen by kind: 0 treats owner as an ActionPopup, any
 * other kind as a DownloadOneVideoDialog. A mismatched owner throws ClassCastException.
 */
package app.popup2

import android.view.View
import activity.BaseActivity
import app.download.dialog.DownloadOneVideoDialog
import app.download.dialog.StoragePermissionHandler

class PopupClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val popup = owner as ActionPopup; popup.listener?.onPrimaryClick(); popup.dismiss() }
            else -> {
                    val dialog = owner as DownloadOneVideoDialog
                    // If the dialog's context is not a BaseActivity, the click does nothing.
                    val activity = dialog.context as? BaseActivity
                    if (activity != null) {
                        activity.requestStoragePermission(StoragePermissionHandler(dialog, activity))
                    }
                }
        }
    }
}
