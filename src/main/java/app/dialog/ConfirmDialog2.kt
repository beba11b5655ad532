/*
 * Dialog inflated from the dialog_ssl_error layout with a checkbox, whose checked state is handed
 * to the result callbacks.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.binding.CheckBoxLabelBinding
import app.ui.click.MultiActionClickListener
import com.dorvetor.videodownloader.R

/**
 * autoDismiss defaults to true. The Boolean callbacks, given the checkbox state, start unset.
 */
class ConfirmDialog2(context: Context, val autoDismiss: Boolean = true) : AlertDialog(context) {
    val binding: CheckBoxLabelBinding
    var onCancelResult: ((Boolean) -> Unit)? = null
    var onConfirm: ((Boolean) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ssl_error, null)
        binding = CheckBoxLabelBinding.bind(view)
        setView(view)
        setCancelable(true)
        // Dismisses before reporting the checkbox state; with onCancelResult unset, the click only
        // closes the dialog.
        binding.tvCancel.setOnClickListener {
            dismiss()
            onCancelResult?.invoke(binding.checkBox.isChecked)
        }
        // OK handling lives in MultiActionClickListener, built with this dialog and kind 5.
        binding.tvOk.setOnClickListener(MultiActionClickListener(this, 5))
    }
}
