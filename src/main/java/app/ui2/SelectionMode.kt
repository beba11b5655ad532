/*
 * A long press in SINGLE marks that row and switches the adapter to MULTI.
 */
package app.ui2

enum class SelectionMode {
    SINGLE,
    MULTI
}
