/*
 * Builds a new WarningDialogs on each call, returned typed as Any.
 */
package app.browser

import app.tabdialog.WarningDialogs

val DialogsFactoryW: () -> Any = {
    WarningDialogs()
}
