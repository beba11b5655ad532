/*
 * General message dialog over the dialog_simple layout, with title, content, cancel and OK labels.
 * Every public entry point funnels into configure, which stores both callbacks, writes only the
 * texts supplied, shows the cancel button only when a cancel label is given and then displays the
 * dialog. The overloads differ only in which arguments they forward and in what order.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.concurrent.setVisible
import app.ui.binding.FourLabelBinding
import app.ui.click.DialogActionClickListener as ViewActionClickListener
import app.ui.click.PlayerSeekClickListener
import com.dorvetor.videodownloader.R

class MessageDialog(context: Context, val autoDismiss: Boolean = true) : AlertDialog(context) {
    val binding: FourLabelBinding
    var onCancelClick: (() -> Unit)? = null
    var onConfirmClick: (() -> Unit)? = null
    // the names the button listeners read
    val positiveAction get() = onConfirmClick
    val onCancel get() = onCancelClick

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null)
        binding = FourLabelBinding.bind(view)
        setView(view)
        setCancelable(true)
        binding.tvCancel.setOnClickListener(PlayerSeekClickListener(this, 4))
        binding.tvOk.setOnClickListener(ViewActionClickListener(this, 4))
    }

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
                // Content is only ever made visible here, so once shown it stays visible, with its
                // old text, on later calls that pass no contentMsg.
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
            // Inside with(binding) this resolves to the dialog's no-argument show(), not to the
            // lambda overloads below.
            show()
        }
    }

    fun show(action: () -> Unit, title: String? = null, msg: String? = null, no: String? = null, yes: String? = null) =
        configure(action, null, title, msg, no, yes)

    /**
     * Argument order matters: the negative listener comes first and is passed to configure as the
     * cancel callback.
     */
    fun show(
        negativeListener: () -> Unit,
        positiveListener: () -> Unit,
        title: String? = null,
        message: String? = null,
        negativeText: String? = null,
        positiveText: String? = null,
    ) = configure(positiveListener, negativeListener, title, message, negativeText, positiveText)

    /**
     * No cancel label is passed, so the cancel button is hidden.
     */
    fun showInfo(action: () -> Unit, message: String?, positiveLabel: String?) =
        configure(action, contentMsg = message, okMsg = positiveLabel)

    /**
     * message becomes the title and extraMsg the content text.
     */
    fun showConfirm(
        action: () -> Unit,
        cancelAction: () -> Unit,
        message: String?,
        extraMsg: String?,
        negativeLabel: String?,
        positiveLabel: String?,
    ) = configure(action, cancelAction, message, extraMsg, negativeLabel, positiveLabel)

    fun onStart(action: () -> Unit, title: String?, content: String?, okText: String?) =
        configure(action, titleMsg = title, contentMsg = content, okMsg = okText)
}
