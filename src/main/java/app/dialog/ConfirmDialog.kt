/*
 * Confirmation dialog inflated from dialog_confirm_delete, with body, cancel and confirm labels
 * that can be changed per call. The companion showConfirm and the show overload both store the
 * confirm action, clear onCancel, overwrite only the texts given and then display the dialog.
 * onStart forwards to show. Each button gets its own listener object, built with this dialog and a
 * kind number.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.browser.ui.ActionClickListener
import app.browser.ui.DispatchClickListener
import app.ui.binding.CardItemBinding2
import com.dorvetor.videodownloader.R

class ConfirmDialog(context: Context) : AlertDialog(context) {
    val binding: CardItemBinding2
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_delete, null)
        binding = CardItemBinding2.bind(view)
        setView(view)
        setCancelable(true)
        binding.tvCancel.setOnClickListener(ActionClickListener(this, 4))
        binding.tvConfirm.setOnClickListener(DispatchClickListener(this, 3))
    }

    companion object {
        /**
         * onCancel is always reset to null. Texts passed as null keep their current values.
         */
        fun showConfirm(
            dialog: ConfirmDialog,
            onConfirm: () -> Unit,
            footerText: String? = null,
            titleText: String? = null,
            subtitleText: String? = null,
        ) {
            // Because onCancel is cleared here, a cancel callback has to be assigned after this
            // call, not before it.
            dialog.onCancel = null
            dialog.onConfirm = onConfirm
            // Mapping: footerText labels the confirm button, subtitleText labels the cancel button
            // and titleText fills the body.
            footerText?.let {
                dialog.binding.tvConfirm.text = it
            }
            subtitleText?.let {
                dialog.binding.tvCancel.text = it
            }
            titleText?.let {
                dialog.binding.tvBody.text = it
            }
            dialog.show()
        }
    }

    /**
     * The action runs on confirm; texts passed as null keep their current values.
     */
    fun show(action: () -> Unit, message: String? = null, negativeText: String? = null, positiveText: String? = null) {
        onConfirm = action
        onCancel = null
        message?.let { binding.tvBody.text = it }
        negativeText?.let { binding.tvCancel.text = it }
        positiveText?.let { binding.tvConfirm.text = it }
        show()
    }

    /**
     * An overload with parameters, not Dialog's lifecycle onStart(), which takes none.
     */
    fun onStart(action: () -> Unit, message: String?, cancelText: String?, confirmText: String?) =
        show(action, message, cancelText, confirmText)
}
