/*
 * Creates a new WarningDialogs on every call, returned typed as Any.
 */
package app.browser

import app.tabdialog.WarningDialogs

val DialogsFactoryX: () -> Any = {
    WarningDialogs()
}
