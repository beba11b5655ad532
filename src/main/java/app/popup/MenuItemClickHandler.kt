/*
 * Handles overflow-menu clicks for the web history fragment. The clear-all item opens a
 * confirmation dialog whose confirm action is the fragment's ClearAllHistoryAction. The select
 * item switches the history adapter into multi-selection mode.
 */
package app.popup

import android.view.MenuItem
import android.widget.PopupMenu
import com.dorvetor.videodownloader.R
import app.dialog.ConfirmDialog
import app.ui2.SelectionMode

internal class MenuItemClickHandler(private val historyFragment: WebHistoryFragment)
    : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemClearAll -> {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached to a context.
                val confirmDialog = ConfirmDialog(historyFragment.requireContext())
                val title: String = historyFragment.resources.getString(R.string.title_delete_all_history)
                val cancelText: String = historyFragment.resources.getString(R.string.common_cancel)
                val confirmText: String = historyFragment.resources.getString(R.string.confirm)

                confirmDialog.show(
                    WebHistoryFragment.ClearAllHistoryAction(historyFragment),
                    title,
                    cancelText,
                    confirmText
                )
            }

            R.id.itemSelect -> historyFragment.historyAdapter.applySelectionMode(SelectionMode.MULTI)
        }
        // Returns true for every id, unmatched ones included, so the click always counts as
        // handled.
        return true
    }
}
