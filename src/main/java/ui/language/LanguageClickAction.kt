/*
 * Handles a tap on a language row: it marks that language as selected in the adapter, then passes
 * the position and item to the adapter's onItemClick callback if one is set.
 */
package ui.language

import android.view.View

class LanguageClickAction(private val adapter: LanguageAdapter, private val item: LanguageItem, private val position: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.updateSelection(item.langCode)
        adapter.onItemClick?.invoke(position, item)
    }
}
