package app.searchengine

/**
 * One row of the search engine dialog; the address bar appends the typed query to the chosen
 * engine's url.
 */
class SearchEngineItem(val type: SearchEngineType, var isSelected: Boolean = false) {

    /**
     * Each url ends with its query key and "=", so the query goes straight after it. Yahoo's key
     * is p, the others' is q.
     */
    enum class SearchEngineType(val nameEngine: String, val url: String) {
        GOOGLE("Google", "https://www.google.com/search?q="),
        BING("Bing", "https://www.bing.com/search?q="),
        YAHOO("Yahoo", "https://search.yahoo.com/search?p="),
        DUCKDUCKGO("DuckDuckGo", "https://duckduckgo.com/?q=")
    }
}
