/*
 * Adds the first string of each JSONArray element as a SearchResult; elements of other types are
 * skipped.
 */
package app.browser

import app.browser.ui.SearchResult
import org.json.JSONArray

class SuggestionArrayHandler(private val list: ArrayList<SearchResult>) : (Int, Any) -> Unit {
	
	override fun invoke(p1: Int, item: Any) {
		(item as? JSONArray)?.optString(0)?.let {
			list.add(SearchResult(it))
		}
	}
}
