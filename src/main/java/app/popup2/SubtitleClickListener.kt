/*
 * Click listener whose kind picks the owner type: 0 forwards to an ActionPopup's secondary
 * callback and dismisses it, while any other kind opens a rename dialog for a download dialog's
 * selected item.
 */
package app.popup2

import android.view.View
import app.download.dialog.DownloadOneVideoDialog
import app.download.dialog.RenameFileHandler
import app.media2.RenameDialog

class SubtitleClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val popup = owner as ActionPopup; popup.listener?.onSecondaryClick(); popup.dismiss() }
            else -> {
                    val dialog = owner as DownloadOneVideoDialog
                    // Only the first selected non-null item is used; with none selected, or with a
                    // null name, nothing opens.
                    dialog.adapter.items.firstOrNull { it != null && it.selected }?.let { media ->
                        media.name?.let { name ->
                            dialog.context?.let { ctx ->
                                RenameDialog(ctx).also { d ->
                                    d.callback = RenameFileHandler(media, dialog)
                                    d.show(name)
                                }
                            }
                        }
                    }
                }
        }
    }
}
