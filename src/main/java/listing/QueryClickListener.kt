/*
 * Hands the header row's result text to onQueryClick when its edit icon is tapped.
 */
package listing

import android.view.View
import app.browser.ui.SearchResult

internal class QueryClickListener(
    private val adapter: SearchAdapter,
    private val item: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onQueryClick?.invoke(item.result)
    }
}
