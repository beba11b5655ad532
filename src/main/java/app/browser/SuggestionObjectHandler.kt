/*
 * Adds the phrase of each JSONObject element as a SearchResult; elements that are not objects are
 * skipped.
 */
package app.browser

import app.browser.ui.SearchResult
import org.json.JSONObject

class SuggestionObjectHandler(private val list: ArrayList<SearchResult>) : (Int, Any) -> Unit {
	
	override fun invoke(p1: Int, item: Any) {
		(item as? JSONObject)?.optString("phrase")?.let {
			list.add(SearchResult(it))
		}
	}
}
