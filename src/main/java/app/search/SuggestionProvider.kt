package app.search

/**
 * Where the address bar's suggestions come from (setting key_search_suggestion), with the address
 * of the provider's service.
 */
enum class SuggestionProvider(var host: String) {
    /**
     * host is a var, so setting it changes it for every user of that constant.
     */
    GOOGLE("https://google.com"),
    DUCKDUCKGO("https://duckduckgo.com"),
    NAVER("https://ac.search.naver.com"),
    NO_SUGGESTION("")
}
