/*
 * Feedback click handler: runs the dialog's onDismiss hook, if set, then dismisses it.
 */
package app.ui.media

import android.view.View

class DialogDismissAction(val dialog: CannotFindVideoDialog) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.run {
            onDismiss?.invoke()
            dismiss()
        }
    }

}
