/*
 * Shows a cancelable dialog inflated from the two-text layout, whose OK view gets a
 * TutorialCloseListener built from this dialog and 5.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.binding.TwoTextBinding
import app.ui.click.TutorialCloseListener

class FeedbackDoneDialog(context: Context) : AlertDialog(context) {
    /**
     * The view is set while the property initializes, before the init block runs.
     */
    private val binding = TwoTextBinding.inflate(LayoutInflater.from(context)).also {
        setView(it.root)
    }

    init {
        setCancelable(true)
        binding.tvOk.setOnClickListener(TutorialCloseListener(this, 5))
    }
}
