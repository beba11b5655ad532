/*
 * Runs after ChoosePrivateActivity requests storage permission. When permission is granted, it
 * shows a confirmation dialog for the captured selection. Confirming marks the activity result OK
 * and passes the selection to the view model's addPrivateFiles. Denial, rationale and cancel do
 * nothing.
 */
package com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate

import android.app.Activity
import com.dorvetor.videodownloader.R
import app.media2.MediaItem
import activity.BaseActivity
import app.dialog.MessageDialog

class LockDialogListener(
    private val activity: ChoosePrivateActivity,
    private val selectedMedias: List<MediaItem>,
) : BaseActivity.PermissionCallback {

    override fun onPermissionGranted() {
        val dialog = MessageDialog(activity)
        // One item uses the singular text. Otherwise the placeholder 555 in the plural text is
        // replaced by the count, so three items show 3.
        val message = if (selectedMedias.size == 1) {
            activity.getString(R.string.lock_video)
        } else {
            activity.getString(R.string.lock_videos).replace("555", selectedMedias.size.toString())
        }
        dialog.show(
            positiveListener = {
                activity.setResult(Activity.RESULT_OK)
                val viewModel = activity.viewModel
                viewModel.addPrivateFiles(selectedMedias)
            },
            negativeListener = { },
            title = message,
            message = activity.getString(R.string.message_add_private_folder),
            negativeText = activity.getString(R.string.common_cancel),
            positiveText = activity.getString(R.string.lock)
        )
    }

    override fun onPermissionDenied() {}

    override fun onPermissionRationale() {}
}
