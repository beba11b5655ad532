/*
 * Keeps at most one download-complete snackbar in a shared companion field, dismissing the
 * previous one before making and showing the next.
 */
package app.ui2

import android.content.Context
import android.view.View
import app.model.VideoItem
import com.dorvetor.videodownloader.R
import com.google.android.material.snackbar.Snackbar

class SnackbarHolder {

    companion object {

        var snackbar: Snackbar? = null

        /**
         * Tells that the item finished downloading; its action hands the item's id to onClickPlay.
         */
        fun showDownloadCompleteSnackBar(view: View, context: Context, item: VideoItem, onClickPlay: (Long) -> Unit) {
            snackbar?.dismiss()
            snackbar = Snackbar.make(view, context.getString(R.string.download_completed), Snackbar.LENGTH_LONG)
                .setAction(R.string.play, ClickListener(0, onClickPlay, item))
            snackbar?.show()
        }
    }
}
