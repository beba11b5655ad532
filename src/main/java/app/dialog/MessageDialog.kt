package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.concurrent.setVisible
import app.ui.binding.FourLabelBinding
import app.ui.click.DialogActionClickListener
import app.ui.click.ViewActionClickListener
import com.dorvetor.videodownloader.R

class MessageDialog(context: Context, val showCancel: Boolean = true) : AlertDialog(context) {
    val binding: FourLabelBinding
    var onCancelClick: (() -> Unit)? = null
    var onConfirmClick: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null)
        binding = FourLabelBinding.bind(view)
        setView(view)
        setCancelable(true)
        binding.tvCancel.setOnClickListener(DialogActionClickListener(this, 4))
        binding.tvOk.setOnClickListener(ViewActionClickListener(this, 4))
    }

    /**
     * Sets the callbacks and texts, then shows the dialog. A null onCancel clears any earlier
     * cancel callback.
     */
    fun configure(
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null,
        titleMsg: String? = null,
        contentMsg: String? = null,
        cancellMsg: String? = null,
        okMsg: String? = null,
    ) {
        onConfirmClick = onConfirm
        onCancelClick = onCancel
        with(binding) {
            titleMsg?.let {
                tvTitle.text = it
            }

            contentMsg?.let {
                tvContent.text = it
                // Content is only ever made visible here, never hidden, so text from an earlier
                // call stays shown.
                tvContent.setVisible(true)
            }

            okMsg?.let {
                tvOk.text = it
            }

            cancellMsg?.let {
                tvCancel.text = it
            }
            // the cancel button is shown only when a cancel label is given
            tvCancel.setVisible(cancellMsg != null)
            show()
        }
    }
}
