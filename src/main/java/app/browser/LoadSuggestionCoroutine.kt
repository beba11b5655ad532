/*
 * Fetches search suggestions for a query from the provider stored in preferences, falling back to
 * Google, and posts them to the view model's tabsResult. Each provider has its own request URL and
 * JSON shape, and each shape is parsed into a list of SearchResult. The Jsoup request blocks the
 * calling thread until the response arrives. When a request or parse fails, or suggestions are
 * turned off, an empty list is posted as a success rather than an error.
 */
package app.browser

import app.browser.ui.SearchData
import app.browser.ui.SearchResult
import app.concurrent.forEachIndexed
import app.search.SuggestionProvider
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import resource.Resource
import java.net.URLEncoder

fun loadSuggestion(query: String, viewModel: FragmentTabViewModel) {
	val suggestionProvider: SuggestionProvider =
		PreferenceStore.getInstance().getValue(SuggestionProvider::class.java, "key_search_suggestion") as SuggestionProvider?
			?: SuggestionProvider.GOOGLE
	// The query is encoded once and placed into each provider's URL; for example, "a b" becomes
	// "a+b".
	val encodedQuery = URLEncoder.encode(query, "UTF-8")
	
	when (suggestionProvider) {
		SuggestionProvider.GOOGLE -> {
			try {
				val connection = Jsoup.connect("${suggestionProvider.host}/complete/search?client=chrome&q=$encodedQuery")
				connection.ignoreContentType(true)
				val doc = connection.execute().body().toString()
				
				// Google answers with an array whose element 1 holds the suggestion strings, so
				// ["cat",["cats","cat food"]] gives two results. If that element is missing, the
				// call on the next lines throws, and the catch posts an empty list.
				val jsonArray = JSONArray(doc).optJSONArray(1)
				val list = mutableListOf<SearchResult>()
				for (i in 0 until jsonArray.length()) {
					jsonArray.optString(i)?.let {
						list.add(SearchResult(it))
					}
				}
				
				viewModel.tabsResult.postValue(
					Resource.success(SearchData(list))
				)
			} catch (e: Exception) {
				e.message
                viewModel.tabsResult.postValue(
                    Resource.success(SearchData(mutableListOf()))
                )
			}
		}
		
		SuggestionProvider.DUCKDUCKGO -> {
			try {
				val connection = Jsoup.connect("${suggestionProvider.host}/ac/?q=$encodedQuery")
				connection.ignoreContentType(true)
				val doc = connection.execute().body().toString()
				val jsonArray = JSONArray(doc)
				val list = ArrayList<SearchResult>()
				// DuckDuckGo answers with an array of objects, and SuggestionObjectHandler adds
				// the phrase field of each one.
				jsonArray.forEachIndexed(SuggestionObjectHandler(list))
				viewModel.tabsResult.postValue(
					Resource.success(SearchData(list))
				)
			} catch (e: Exception) {
				e.message
                viewModel.tabsResult.postValue(Resource.success(SearchData(mutableListOf())))
			}
		}
		
		SuggestionProvider.NAVER -> {
			try {
				val connection =
					Jsoup.connect("${suggestionProvider.host}/nx/ac?q=$encodedQuery&q_enc=UTF-8&st=100&frm=nv&r_format=json&r_enc=UTF-8&r_unicode=0&t_koreng=1&ans=2&run=2&rev=4&con=1")
				connection.ignoreContentType(true)
				val doc = connection.execute().body().toString()
				// Naver nests its suggestions at items[0], where each entry is an array whose
				// first element is the text. When items is absent, the list stays empty.
				val jsonArray = JSONObject(doc).optJSONArray("items")?.optJSONArray(0)
				val list = ArrayList<SearchResult>()
				jsonArray?.forEachIndexed(SuggestionArrayHandler(list))
				viewModel.tabsResult.postValue(
					Resource.success(SearchData(list))
				)
			} catch (e: Exception) {
				e.message
                viewModel.tabsResult.postValue(
                    Resource.success(SearchData(mutableListOf()))
                )
			}
		}
		
		SuggestionProvider.NO_SUGGESTION -> {
			viewModel.tabsResult.postValue(
				Resource.success(SearchData(mutableListOf()))
			)
		}
	}
}
