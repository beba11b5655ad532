/*
 * Keeps tabs as (id, fragment) pairs in pager order. getItemId and containsItem read the same ids,
 * so the pager keeps a fragment's state while its id stays listed and drops it once removeTab
 * takes it out.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The browser tabs as pager pages, each keyed by its tab id (the tab's creation time).
 */
class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val tabs = arrayListOf<Pair<Long, Fragment>>()

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].second

    override fun getItemId(position: Int): Long = tabs[position].first

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.first == itemId }

    fun removeTab(tabId: Long) {
        // An unknown id gives -1 and changes nothing.
        val index = tabs.indexOfFirst { it.first == tabId }
        if (index >= 0) {
            tabs.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
