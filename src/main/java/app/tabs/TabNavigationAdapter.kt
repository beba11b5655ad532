/*
 * Keeps the drawer's list of open tabs and which one is selected, using a plain index into the
 * adapter's items. Selection changes go through updateSelection, which rebinds every row so the
 * highlight moves. removeTab finds a tab by its timestamp and shifts the index so the same tab
 * stays selected. Each bound row sends taps to an ItemClickHandler carrying its position and item,
 * and sends close taps to onCloseClick.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemClickHandler
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.ui.binding.SimpleRowBinding
import com.dorvetor.videodownloader.R
import download2.LinkEntry

/**
 * The open tabs in the drawer; the row of the tab shown in the pager is selected.
 */
class TabNavigationAdapter : BaseAdapter<LinkEntry>() {

    var onItemSelected: ((Int, LinkEntry) -> Unit)? = null
    var onCloseClick: ((LinkEntry) -> Unit)? = null

    /**
     * Not clamped, so after removals it can point past the end; selectedTab then returns null, as
     * it does for an empty list.
     */
    private var selectedPosition = 0

    fun selectedTab(): LinkEntry? = items.getOrNull(selectedPosition)

    /**
     * Rebinds every row rather than two, because the old highlighted position is not remembered
     * anywhere.
     */
    fun updateSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun removeTab(tabId: Long) {
        val index = items.indexOfFirst { it?.timestamp == tabId }
        if (index >= 0) {
            items.removeAt(index)
            // Example: with tabs A, B, C and C selected at 2, removing A leaves C at 1, so the
            // index drops to 1. Removing the selected tab itself leaves the index on whichever tab
            // moved into its place.
            if (index < selectedPosition) selectedPosition--
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tab_navigation, parent, false)
        return TabViewHolder(SimpleRowBinding.bind(view))
    }

    inner class TabViewHolder(private val binding: SimpleRowBinding) : BaseViewHolder<LinkEntry>(binding.root) {
        override fun bind(position: Int, item: LinkEntry) {
            binding.tvTitle.text = item.title
            // The highlight is computed only when the row is bound, which is why selection changes
            // need a rebind.
            binding.root.isSelected = position == selectedPosition
            binding.root.setOnClickListener(ItemClickHandler<TabNavigationAdapter, LinkEntry>(this@TabNavigationAdapter, position, item))
            binding.ivClose.setOnClickListener { onCloseClick?.invoke(item) }
        }
    }
}
