/*
 * Wraps a plain Dialog that asks the user to open settings for storage permission, sized to 80
 * percent of the screen width. Tapping the open-setting label runs the stored onDismiss callback
 * first and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.concurrent.getScreenWidth
import app.concurrent.setOnClick
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.databinding.DialogRequestOpenSettingStoragePermissionsBinding

class SettingsPermissionDialog(context: Context) {
    val dialog: Dialog

    var onDismiss: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_request_open_setting_storage_permissions, null)
        val binding = DialogRequestOpenSettingStoragePermissionsBinding.bind(view)

        dialog = Dialog(context)
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)

        val screenWidth = context.getScreenWidth()
        // For example, a 1080 px wide screen gives an 864 px dialog.
        val dialogWidth = (screenWidth * 0.8f).toInt()

        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvOpenSetting.setOnClick {
            onDismiss?.invoke()
            dialog.dismiss()
        }
    }

    /**
     * The callback is replaced even while the dialog is showing, so the latest caller's callback
     * runs. Back or outside-touch dismissal does not invoke it.
     */
    fun showWithCallback(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        if (dialog.isShowing) return
        dialog.show()
    }
}
