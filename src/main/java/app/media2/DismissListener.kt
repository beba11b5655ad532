/*
 * When the rename dialog closes, by any path, clears focus from its name field and hides the soft
 * keyboard tied to that field.
 */
package app.media2

import android.content.DialogInterface
import app.concurrent.hideKeyboardFromView
import app.concurrent.resetFocus

class DismissListener(renameDialog: RenameDialog) : DialogInterface.OnDismissListener {
    val renameDialog = renameDialog

    override fun onDismiss(dialogInterface: DialogInterface?) {
        renameDialog.mViewBinding.edtFileName.apply {
            resetFocus()
            renameDialog.context.hideKeyboardFromView(this)
        }
    }
}
