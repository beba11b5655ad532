/*
 * Sends a tapped search row's result text to the adapter's onResultClick, when that callback is
 * set.
 */
package listing

import android.view.View
import app.browser.ui.SearchResult

internal class ItemClickListener(
    private val adapter: SearchAdapter,
    private val item: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onResultClick?.invoke(item.result)
    }
}
