/*
 * Drives a RecyclerView of media files mixed with ad rows in two modes: single taps go to
 * onItemClick, while in multi-selection taps flip each item's isMultiSelected flag. A long press
 * in single mode marks the pressed item and switches to multi-selection through
 * changeSelectionMode, which rebinds every row so checkboxes replace more-option buttons. The
 * more-option popup sends its actions to listener, and ad rows are left out of the selections the
 * adapter reports.
 */
package app.mediaList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.videodownloader.R
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.ads.AdsProvider
import app.concurrent.formatFileSize
import app.concurrent.visible
import app.download.ImageLoader
import app.download.formatDuration
import app.media2.MediaItem
import app.media2.MediaType2
import app.ui2.SelectionMode
import app.ui.binding.AdNativeMediaBinding
import app.ui.binding.MediaItemBinding

class SelectableMediaAdapter : BaseAdapter<MediaItem>() {

    /**
     * Read by each bind and by the click and long-press listeners when they fire; change it
     * through changeSelectionMode so rows redraw.
     */
    var selectionMode: SelectionMode = SelectionMode.SINGLE
    /**
     * MoreOptionActionListener reads this when a popup action fires, so a replacement also reaches
     * popups already open.
     */
    var listener: MediaActionListener? = null

    var onSelectionChangedListener: ((List<MediaItem>) -> Unit)? = null
    var onModeChangedListener: ((SelectionMode) -> Unit)? = null

    /**
     * Each alias reads and writes the property it delegates to, so both names share one value.
     */
    var actionListener: MediaActionListener? by this::listener
    var itemClickListener: ((Int, MediaItem) -> Unit)? by this::onItemClick
    var selectionModeListener: ((SelectionMode) -> Unit)? by this::onModeChangedListener
    var selectedItemsListener: ((List<MediaItem>) -> Unit)? by this::onSelectionChangedListener

    // -------------------- ViewHolder --------------------
    inner class FileViewHolder(
        val binding: MediaItemBinding
    ) : BaseViewHolder<MediaItem>(binding.root) {
        override fun bind(position: Int, item: MediaItem) {
            val mediaDefaultIcon = when (item.mediaType) {
                MediaType2.IMAGE -> R.drawable.ic_thumb_image
                MediaType2.VIDEO -> R.drawable.ic_thumb_video
                MediaType2.AUDIO -> R.drawable.ic_thumb_audio
                else -> R.drawable.ic_document
            }

            binding.tvFileName.text = item.fileName
            binding.tvFileLength.text = item.fileSize.formatFileSize()
            binding.ivThumbnailDefault.setImageResource(mediaDefaultIcon)
            // Holders are reused, so the placeholder is shown again on every bind until
            // ThumbnailLoadCallback hides it.
            binding.ivThumbnailDefault.visible(true)

            ImageLoader.load(
                context = binding.root.context,
                imageView = binding.ivThumbnail,
                source = item.path,
                callback = ThumbnailLoadCallback(binding)
            )

            binding.ivMediaTypeThumb.setImageResource(mediaDefaultIcon)
            binding.tvDuration.text = if (item.isPlayable) {
                item.duration.formatDuration()
            } else {
                ""
            }
            binding.tvDuration.visible(item.isPlayable)
            // A new popup is built on every tap, bound to this row's item.
            binding.ivMoreOption.setOnClickListener(
                MoreOptionClickListener(binding, item, this@SelectableMediaAdapter)
            )

            // Checkbox and more-option button show in opposite modes, which is why a mode change
            // must rebind every row.
            binding.cbSelected.apply {
                visible(selectionMode == SelectionMode.MULTI)
                isChecked = item.isMultiSelected
            }

            binding.ivMoreOption.apply {
                visible(selectionMode == SelectionMode.SINGLE)
            }

            binding.root.setOnClickListener(ItemClickListener(this@SelectableMediaAdapter, item, position))
            // ItemLongClickListener acts only in single mode; in multi-selection a long press is
            // consumed with no change.
            binding.root.setOnLongClickListener(ItemLongClickListener(this@SelectableMediaAdapter, item))
        }
    }

    inner class AdViewHolder(
        val binding: AdNativeMediaBinding
    ) : BaseViewHolder<MediaItem>(binding.root) {
        override fun bind(position: Int, item: MediaItem) {
            // Loads and shows a primary-provider native ad into the row on each bind; the item
            // itself is not read.
            AdsProvider.primary().load(binding.root.context, binding.root)
            AdsProvider.primary().show(binding.root)
        }
    }

    // -------------------- Public API --------------------

    fun getSelectedItems(): ArrayList<MediaItem> {
        return items.filterNotNull()
            .filterTo(ArrayList()) { it.isMultiSelected && !it.adsItem }
    }

    fun changeSelectionMode(mode: SelectionMode) {
        this.selectionMode = mode
        if (mode == SelectionMode.SINGLE) {
            // Returning to single mode clears every flag, so the next multi-selection starts with
            // only what the caller marks.
            items.forEach { it?.isMultiSelected = false }
        }
        // A full refresh is needed because each bind decides checkbox and menu visibility from
        // selectionMode.
        notifyDataSetChanged()
        onModeChangedListener?.invoke(mode)
    }

    /**
     * The var selectionMode already has a JVM setter setSelectionMode(SelectionMode), so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("applySelectionMode")
    fun setSelectionMode(mode: SelectionMode) = changeSelectionMode(mode)

    /**
     * Selects every row, or clears them all when every row is already selected.
     */
    fun selectAll() {
        // Example: with three rows of which two are selected, all() is false, so selectAll is true
        // and only the third row changes; with all three selected, every flag is cleared. Ad rows
        // get flagged too, but reported lists skip them.
        val selectAll = !items.all { it?.isMultiSelected == true }
        items.forEachIndexed { index, item ->
            if (item != null && item.isMultiSelected != selectAll) {
                item.isMultiSelected = selectAll
                // The Unit payload lets the default animator rebind the same holder rather than
                // cross-fade a copy.
                notifyItemChanged(index, Unit)
            }
        }
        notifySelectionChanged()
    }

    fun notifySelectionChanged() {
        onSelectionChangedListener?.invoke(
            items.filter { it != null && it.isMultiSelected && !it.adsItem }
                .filterNotNull()
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // typeHeader marks ad rows, which get the ad holder; any other view type gets a file row.
        return if (viewType == typeHeader) {
            AdViewHolder(
                AdNativeMediaBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        } else {
            FileViewHolder(
                MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    // -------------------- Item Type --------------------
    override fun getItemViewType(position: Int): Int {
        return if (items[position]?.adsItem == true) typeHeader else typeData
    }
}
