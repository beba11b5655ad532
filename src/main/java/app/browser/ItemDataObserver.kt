/*
 * Passes every observed flag-and-link pair unchanged to the owning tab's displayState.
 */
package app.browser

import androidx.lifecycle.Observer
import download2.LinkEntry

class ItemDataObserver(private val owner: FragmentTabWebView) : Observer<Pair<Boolean, LinkEntry>> {
    override fun onChanged(t: Pair<Boolean, LinkEntry>) {
        owner.displayState(t)
    }
}
