/*
 * Builds a new WebViewState on each call, returned typed as Any.
 */
package app.browser

import app.browser.state.WebViewState

val WebViewFactoryA: () -> Any = {
    WebViewState()
}
