/*
 * Wraps a list of search results; null means no list.
 */
package app.browser.ui

data class SearchData(val result: List<SearchResult>? = null)
