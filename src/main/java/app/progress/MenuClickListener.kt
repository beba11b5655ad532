/*
 * Dispatches a click by id. 0 opens the download options popup on a ProgressFragment, 1 closes a
 * RenameDialog and hides the keyboard, and any other id dismisses a DownloadOneVideoDialog. target
 * must have the type its id expects, or the cast throws ClassCastException.
 */
package app.progress

import android.view.View
import android.widget.PopupMenu
import app.concurrent.hideKeyboard
import app.download.dialog.DownloadOneVideoDialog
import app.media2.RenameDialog
import com.dorvetor.videodownloader.R

class MenuClickListener(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val self = target as ProgressFragment
                // The popup is anchored to the clicked view.
                PopupMenu(self.context, v).apply {
                    inflate(R.menu.menu_option_download)
                    setOnMenuItemClickListener(DownloadMenuItemListener(self))
                    show()
                }
            }

            1 -> {
                val self = target as RenameDialog
                self.dialog.dismiss()
                self.context.hideKeyboard()
            }

            else -> {
                val self = target as DownloadOneVideoDialog
                self.dismiss()
            }
        }
    }
}
