/*
 * One result string, tagged NORMAL by default or HEADER.
 */
package app.browser.ui

class SearchResult(val result: String, val type: ResultType = ResultType.NORMAL) {
    enum class ResultType {
        NORMAL,
        HEADER
    }
}
