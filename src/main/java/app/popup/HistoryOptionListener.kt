/*
 * Maps each popup option for one history entry to an action on its link: onPlay shares it as text,
 * onRename copies it to the clipboard, onCopy returns it to the calling activity with a new-tab
 * flag and finishes, and onDelete removes the entry in the background.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import app.concurrent.launchIO
import app.model.LinkItem
import app.browser.ui.copyToClipboard
import app.browser.ui.shareText
import com.dorvetor.videodownloader.R

class HistoryOptionListener(
    private val fragment: WebHistoryFragment,
    private val item: LinkItem,
) : MediaOptionsPopup.OptionsListener {

    override fun onPlay() {
        fragment.context?.shareText(item.link)
    }

    override fun onShare() {}

    override fun onRename() {
        fragment.context?.copyToClipboard(item.link, fragment.context!!.getString(R.string.copied))
    }

    override fun onCopy() {
        fragment.activity?.let {
            val intent =
                Intent().apply {
                    putExtra("EXTRA_LINK", item.link)
                    putExtra("EXTRA_NEW_TAB", true)
                }
            it.setResult(Activity.RESULT_OK, intent)
        }
        fragment.activity?.finish()
    }

    override fun onDelete() {
        launchIO {
            // The single entry is wrapped in a list because deleteHistoryItems works on a list of
            // entries.
            deleteHistoryItems(arrayListOf(item), fragment.viewModel)
        }
    }
}
