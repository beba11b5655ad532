/*
 * Shows one toast at a time. Every show variant ends in showResource or showText, which inside
 * launchMain cancel the current toast, build a new one and store it in the shared field. The
 * showToast and toast overloads only forward to show.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.concurrent.launchMain

class ToastUtils {
    companion object {

        /**
         * Every call shares this field, so a new message cancels whatever toast was stored before.
         */
        private var toast: Toast? = null

        fun showResource(
            context: Context,
            @StringRes msgResId: Int,
            duration: ToastDuration
        ) {
            launchMain {
                // Cancelling before replacing keeps rapid calls from queuing toasts behind each
                // other.
                toast?.cancel()
                toast = null
                toast = Toast.makeText(context, msgResId, duration.duration)
                toast?.setText(msgResId)
                toast?.setDuration(duration.duration)
                toast?.show()
            }
        }

        fun showText(
            context: Context,
            text: String?,
            duration: ToastDuration
        ) {
            launchMain {
                toast?.cancel()
                toast = null
                toast = Toast.makeText(context, text, duration.duration)

                // A null text still cancels the previous toast and creates a new one, but nothing
                // is shown.
                if (text != null) {
                    toast?.setText(text)
                    toast?.setDuration(duration.duration)
                    toast?.show()
                }
            }
        }

        // The names the callers use; a null context shows nothing.
        fun show(context: Context?, @StringRes msgResId: Int, duration: ToastDuration) {
            context?.let { showResource(it, msgResId, duration) }
        }

        fun show(context: Context?, text: String?, duration: ToastDuration) {
            context?.let { showText(it, text, duration) }
        }

        fun showToast(context: Context?, @StringRes msgResId: Int, duration: ToastDuration) =
            show(context, msgResId, duration)

        fun showToast(context: Context?, text: String?, duration: ToastDuration) =
            show(context, text, duration)

        fun toast(context: Context?, @StringRes msgResId: Int, duration: ToastDuration) =
            show(context, msgResId, duration)
    }
}
