/*
 * Calls onLoadMore from each scroll callback while the end of the list is within threshold items
 * of the visible range. It checks neither dx, dy nor whether a load is already running, so calls
 * repeat while the condition holds.
 */
package app.ui2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onLoadMore: () -> Unit,
    private val threshold: Int = 3
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val enabled = when (layoutManager) {
            is GridLayoutManager -> {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // With 20 items, 4 visible from position 14 and threshold 3: 4 + 14 + 3 = 21 >=
                // 20, so more items are requested.
                visibleItemCount + firstVisibleItemPosition + threshold >= totalItemCount
            }
            else -> layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + threshold
        }
        if (enabled) onLoadMore.invoke()
    }
}
