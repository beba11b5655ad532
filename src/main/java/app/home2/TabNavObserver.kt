/*
 * Gives each new tab list to the tab navigation adapter and then marks the pager's current page as
 * selected; setting the data first makes the selection index refer to the new list.
 */
package app.home2

import androidx.lifecycle.Observer
import download2.LinkEntry

class TabNavObserver(
    private val fragment: HomeWrapFragment
) : Observer<List<LinkEntry>> {

    override fun onChanged(list: List<LinkEntry>) {
        fragment.run {
            mTabNavigationAdapter.setData(list)
            mTabNavigationAdapter.updateSelection(mViewBinding.pager.currentItem)
        }
    }
}
