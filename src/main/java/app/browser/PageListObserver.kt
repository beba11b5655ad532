/*
 * Rebuilds the address dropdown from search data. The current page URL comes first as a header row
 * unless the home view is shown, followed by the returned results.
 */
package app.browser

import androidx.lifecycle.Observer
import app.browser.ui.SearchData
import app.browser.ui.SearchResult
import resource.Resource

internal class PageListObserver(private val owner: FragmentTabWebView) : Observer<Resource<SearchData>> {
    override fun onChanged(t: Resource<SearchData>) {
        val results = mutableListOf<SearchResult>()

        val homeUrl = owner.mWebView.url
        if (homeUrl != null) {
            if (!owner.isHomeShown) {
                results.add(SearchResult(homeUrl, SearchResult.ResultType.HEADER))
            }
        }
        // Null data yields an empty list, leaving only the header. For example, a page URL plus
        // three results gives four rows.
        val items = t.data?.result ?: mutableListOf()
        results.addAll(items)
        owner.historyAdapter.setData(results)

        // show drop down when focused
        owner.setSearchFrameVisible(owner.mViewBinding.edtAddress.isFocused)
    }
}
