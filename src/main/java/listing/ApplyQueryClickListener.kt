/*
 * Passes a tapped search result's text to the adapter's onQueryClick callback, if one is set.
 */
package listing

import android.view.View
import app.browser.ui.SearchResult

internal class ApplyQueryClickListener(
    private val adapter: SearchAdapter,
    private val item: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onQueryClick?.invoke(item.result)
    }
}
