/*
 * Builds a new TabModel on each call, returned typed as Any.
 */
package app.browser

import app.browser.state.TabModel

val ModelFactoryY: () -> Any = {
    TabModel()
}
