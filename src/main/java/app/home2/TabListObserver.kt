/*
 * Acts as one LiveData observer whose kind decides what it updates. Kind 0 treats the owner as
 * HomeWrapFragment and the value as a tab list, and it adds one tab web view page per entry to the
 * pager adapter. Any other kind treats the owner as WebHistoryFragment and the value as a Resource
 * of history items. It diffs those items into the history adapter and toggles the more button and
 * the empty text.
 */
package app.home2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseBindingFragment
import app.browser.FragmentTabWebView
import app.concurrent.setVisible
import app.history2.HistoryDiffCallback
import app.model.LinkItem
import app.popup.WebHistoryFragment
import download2.LinkEntry
import resource.Resource

class TabListObserver(
    private val owner: BaseBindingFragment<*>,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value2: Any?) {
        when (kind) {
            0 -> {
                // These casts throw if the owner or the value does not match kind 0.
                val fragment = owner as HomeWrapFragment
                val list = value2 as List<LinkEntry>

                list.forEach {
                    // Each page is keyed by the entry's timestamp, which is also passed to
                    // FragmentTabWebView.newInstance.
                    fragment.pagerAdapter.tabs.add(
                        Pair(it.timestamp, FragmentTabWebView.newInstance(it.timestamp))
                    )
                }

                fragment.pagerAdapter.notifyDataSetChanged()
            }

            else -> {
                val fragment = owner as WebHistoryFragment
                val resource = value2 as Resource<List<LinkItem>>
                val data = resource.data
                // Null data becomes an empty list, so neither the diff nor the adapter receives
                // null.
                val list = ArrayList<LinkItem?>(data ?: ArrayList())

                fragment.historyAdapter.run {
                    val currentItems = items

                    // The diff must be computed before currentItems is replaced, because it
                    // compares against the old contents; the updates are dispatched after the
                    // adapter already holds the new list.
                    val result = DiffUtil.calculateDiff(HistoryDiffCallback(list, currentItems))
                    currentItems.clear()
                    currentItems.addAll(list)

                    result.dispatchUpdatesTo(this)
                }

                // With null or empty data the more button is hidden and the empty text is shown;
                // otherwise the reverse.
                fragment.mViewBinding!!.ivMore.setVisible(!data.isNullOrEmpty())
                fragment.mViewBinding!!.tvEmpty.setVisible(data.isNullOrEmpty())
            }
        }
    }
}
