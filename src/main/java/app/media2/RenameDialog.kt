/*
 * Builds one rename dialog per instance and reuses it on each show call. The OK button goes
 * through ActionClickListener, which checks the name and hands it to callback. Closing goes
 * through DismissListener, which hides the keyboard.
 */
package app.media2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.concurrent.getScreenWidth
import app.ui.binding.EditTextCardBinding
import com.dorvetor.videodownloader.R
import android.view.inputmethod.InputMethodManager

class RenameDialog(context: Context) {
    val context = context
    val mViewBinding = EditTextCardBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_rename_file, null, false)
    )
    val dialog: AlertDialog =
        AlertDialog.Builder(context).setView(mViewBinding.root)
            .create()
    var callback: ((String) -> Unit)? = null
    /**
     * Delegates to callback, so setting either property sets both.
     */
    var actionListener: ((String) -> Unit)? by this::callback

    init {
        dialog.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(true)
            mViewBinding.root.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
            mViewBinding.root.findViewById<TextView>(R.id.tvOk).setOnClickListener(ActionClickListener(this@RenameDialog,0))
            setOnDismissListener(DismissListener(this@RenameDialog))
        }
    }

    fun show(currentName: String) {
        mViewBinding.edtFileName.setText(currentName)
        mViewBinding.run {
            if (dialog.isShowing.not()) {
                dialog.show()
                // The width is set after show, and only when the dialog was not already showing;
                // on a 1080 px wide screen it becomes 864 px.
                dialog.window?.setLayout((context.run { context.getScreenWidth() } * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            edtFileName.setSelectAllOnFocus(true)
            // Focus and the keyboard are requested 200 ms later rather than at once; with
            // select-all-on-focus set, gaining focus selects the whole current name, so typing
            // replaces it.
            edtFileName.postDelayed({
                if (edtFileName.requestFocus()) {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(edtFileName, 0)
                }
            }, 200)
        }
    }

}
