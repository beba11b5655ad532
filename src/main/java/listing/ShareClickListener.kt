/*
 * Shares a header row's result text through the context's shareText helper when the share icon is
 * tapped.
 */
package listing

import android.view.View
import app.browser.ui.SearchResult
import app.browser.ui.shareText
import databinding.AdapterSearchHeaderItemBinding

internal class ShareClickListener(
    private val binding: AdapterSearchHeaderItemBinding,
    private val item: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.root.context.shareText(item.result)
    }
}
