/*
 * Opens the header row's result by passing its text to the adapter's onResultClick callback.
 */
package listing

import android.view.View
import app.browser.ui.SearchResult

internal class OpenResultClickListener(
    private val adapter: SearchAdapter,
    private val item: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onResultClick?.invoke(item.result)
    }
}
