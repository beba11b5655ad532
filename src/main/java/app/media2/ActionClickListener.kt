/*
 * Handles the confirm click of two dialogs, chosen by kind: kind 0 treats the target as a
 * RenameDialog, reads the typed name and passes it on, and any other kind treats it as a
 * DownloadOneVideoDialog and only closes it.
 */
package app.media2

import android.view.View
import app.download.dialog.DownloadOneVideoDialog
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import com.dorvetor.videodownloader.R

class ActionClickListener(target: Any?,kind: Int) : View.OnClickListener {
    val target = target
    val kind = kind

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                val target = target as RenameDialog
                val fileName = target.mViewBinding.edtFileName.text?.toString() ?: ""
                // A name of only spaces counts as blank, and null text became an empty string
                // above, so both show the toast and leave the dialog open.
                if (!fileName.isBlank()) {
                    target.dialog.dismiss()
                    target.callback?.invoke(fileName)
                } else {
                    ToastUtils.showToast(
                        target.context,
                        target.context.getString(R.string.warning_please_enter_file_name),
                        ToastDuration.SHORT
                    )
                }
            }
            else -> {
                val target = target as DownloadOneVideoDialog
                target.dismiss()
            }
        }
    }

}
