/*
 * Shows bookmarks as rows with title, link, favicon, checkbox and a more icon, under a SINGLE or
 * MULTI selection mode. The two listener properties delegate to the base adapter's onItemClick and
 * onChildClick, which the helper listener classes read when a row is tapped or long pressed.
 * Leaving MULTI clears every selection, and selectionModeListener hears each mode change after the
 * redraw is requested.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.Bookmark
import app.concurrent.visible
import app.download.ImageLoader
import app.ui.binding.CheckBoxRowBinding
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import com.dorvetor.videodownloader.R
import app.ui2.SelectionMode

class BookmarkAdapter : BaseAdapter<Bookmark>() {

    // The row tap and the more icon (or a long press), as the bookmark lists name them.
    var singleClickListener: ((Int, Bookmark) -> Unit)? by this::onItemClick
    var itemClickListener: ((View, Int, Bookmark) -> Unit)? by this::onChildClick

    var selectionMode: SelectionMode = SelectionMode.SINGLE

    /**
     * Builds a new list on each read, holding the items whose isSelected flag is set.
     */
    val selectedItems: ArrayList<Bookmark>
        get() = items.toList().filter { (it as Bookmark).isSelected } as ArrayList<Bookmark>

    var selectionChangedListener: ((List<Bookmark>) -> Unit)? = null
    var selectionModeListener: ((SelectionMode) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun changeSelectionMode(selectedMode: SelectionMode) {
        this.selectionMode = selectedMode
        // Only a switch to SINGLE clears flags; entering MULTI keeps whatever was already marked.
        if (selectedMode == SelectionMode.SINGLE)
            items.forEachIndexed { _, item -> item?.isSelected = false }
        notifyDataSetChanged()
        selectionModeListener?.invoke(selectedMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bookmark_item, parent, false)
        return BookmarkViewHolder(CheckBoxRowBinding.bind(layout))
    }

    inner class BookmarkViewHolder(val mViewBinding: CheckBoxRowBinding) : BaseViewHolder<Bookmark>(mViewBinding.root) {

        override fun bind(position: Int, item: Bookmark) {
            val data = item as Bookmark
            mViewBinding.tvWebTitle.text = data.title
            mViewBinding.tvHost.text = data.link

            // Asks the public Google favicon service for a 64 pixel icon of the bookmark's link.
            val urlFav = "https://www.google.com/s2/favicons?sz=64&domain_url=" + data.link
            val context = itemView.context
            val icon = mViewBinding.ivIconWeb
            // ImageLoadCallback then puts the loaded bitmap or the globe icon on this row.
            ImageLoader.load(
                context,
                icon,
                urlFav,
                R.drawable.ic_earth_theme,
                ImageLoadCallback(this),
                true,
                R.drawable.ic_earth_theme
            )

            // The checkbox shows only for a selected item in MULTI mode, and the favicon hides in
            // exactly that case. For example, MULTI and selected shows the checkbox, while SINGLE
            // always shows the favicon.
            val isSelected = selectionMode == SelectionMode.MULTI && data.isSelected
            mViewBinding.cbSelected.visible = isSelected
            mViewBinding.cbSelected.isChecked = data.isSelected
            mViewBinding.ivIconWeb.visible = !isSelected

            mViewBinding.ivMoreOption.apply {
                // INVISIBLE rather than GONE, so the row keeps its layout in MULTI mode.
                visibility = if (this@BookmarkAdapter.selectionMode == SelectionMode.SINGLE) View.VISIBLE
                else View.INVISIBLE
                setOnClickListener(AdapterClickListener<BookmarkAdapter, Bookmark>(position, data, this@BookmarkAdapter))
            }

            mViewBinding.root.apply {
                // A long press and the more icon both reach itemClickListener; a plain row tap
                // goes to ItemClickHandler, which toggles selection in MULTI mode.
                setOnLongClickListener(ItemLongClickListener(position, data, this@BookmarkAdapter))
                setOnClickListener(ItemClickHandler<BookmarkAdapter, Bookmark>(position, data, this@BookmarkAdapter))
            }
        }
    }
}
