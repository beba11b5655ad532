/*
 * Click listener for primary actions. As in ActionClickListener, the integer kind picks the
 * target's type and its action, and kinds 0 to 3 return after acting. Any other kind treats the
 * target as a MultiFileDialog.
 */
package app.browser.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import app.browser.FragmentTabWebView
import app.zalletia.MultiFileDialog
import app.media2.MediaPopup
import app.dialog.ConfirmDialog
import activity.BaseActivity

class DispatchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { val o = target as LongPressDialog; o.listener?.onOpenNewTab(o.link); o.dismiss(); return }
            1 -> { val o = target as FragmentTabWebView
                val parent = o.parentTabFragment()
                parent?.let {
                    // The dialog is posted to the main looper and shown about 50 ms later; if
                    // there is no parent tab fragment, nothing happens.
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.showUnderstandDialogView()
                    }, 50)
                }; return }
            2 -> { val o = target as MediaPopup; o.listener?.onGotoPage(); o.dismiss(); return }
            // The dialog is dismissed first, so onConfirm runs after it has closed.
            3 -> { val o = target as ConfirmDialog; o.dismiss(); o.onConfirm?.invoke(); return }
        }
        // onSdCardGranted runs only once permission is granted, and only if the dialog's context
        // is a BaseActivity; a denial or a rationale does nothing.
        val o = target as MultiFileDialog
        (o.context as? BaseActivity)?.requestStoragePermission(object : BaseActivity.PermissionCallback {
            override fun onPermissionGranted() {
                o.onSdCardGranted()
            }

            override fun onPermissionDenied() {
            }

            override fun onPermissionRationale() {
            }
        })
    }
}
