/*
 * Copies a search result's text to the clipboard on tap, using the header binding's context both
 * for the clipboard call and for the localized "copied" message.
 */
package listing

import android.view.View
import app.browser.ui.SearchResult
import app.browser.ui.copyToClipboard
import databinding.AdapterSearchHeaderItemBinding
import com.dorvetor.videodownloader.R

internal class CopyClickListener(
    private val binding: AdapterSearchHeaderItemBinding,
    private val item: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.root.context.copyToClipboard(item.result, binding.root.context.getString(R.string.copied))
    }
}
