/*
 * Drives a RecyclerView of media files mixed with ad rows, in a single-tap mode and a
 * multi-selection mode. Selection lives in each item's isMultiSelected flag; ClickDispatcher
 * toggles it per click, while selectAll and changeSelectionMode change it in bulk. Every bind
 * reads selectionMode again, so a full rebind after a mode change swaps each row between its
 * checkbox and its more-option button. Ad rows, marked by adsItem, are left out of the lists
 * getSelectedItems and notifySelectionChanged hand back.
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

class MediaAdapter : BaseAdapter<MediaItem>() {

    var selectionMode: SelectionMode = SelectionMode.SINGLE
    var onSelectionChangedListener: ((List<MediaItem>) -> Unit)? = null
    var onModeChangedListener: ((SelectionMode) -> Unit)? = null

    /** The private folder's names for the row, menu, count and mode callbacks. */
    var itemClickListener: ((Int, MediaItem) -> Unit)? by this::onItemClick
    /**
     * Reads and writes go to onChildClick, which ItemMoreOptionListener calls with the row's
     * more-option button view, position and item.
     */
    var itemLongClickListener: ((android.view.View, Int, MediaItem) -> Unit)? by this::onChildClick
    var onSelectedCountChanged: ((List<MediaItem>) -> Unit)? by this::onSelectionChangedListener
    var onSelectModeChanged: ((SelectionMode) -> Unit)? by this::onModeChangedListener
    val selectMode: SelectionMode get() = selectionMode

    fun updateSelectMode(mode: SelectionMode) = changeSelectionMode(mode)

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
                // The non-null payload lets RecyclerView's default animator rebind the same holder
                // instead of cross-fading a copy.
                notifyItemChanged(index, Unit)
            }
        }
        notifySelectionChanged()
    }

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
            // Holders are reused, so the placeholder is shown again on every bind; the thumbnail
            // callback hides it once this item's image reports loaded.
            binding.ivThumbnailDefault.visible(true)

            ImageLoader.load(
                context = binding.root.context,
                imageView = binding.ivThumbnail,
                source = item.path,
                callback = MediaThumbnailLoadCallback(binding)
            )

            binding.ivMediaTypeThumb.setImageResource(mediaDefaultIcon)
            binding.tvDuration.text = if (item.isPlayable) {
                item.duration.formatDuration()
            } else {
                ""
            }
            binding.tvDuration.visible(item.isPlayable)
            binding.ivMoreOption.setOnClickListener(
                ItemMoreOptionListener(this@MediaAdapter, binding, position, item)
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

            // Mode 0 sends ClickDispatcher down its MediaAdapter branch: toggle by mediaId in
            // multi-selection, otherwise onItemClick.
            binding.root.setOnClickListener(ClickDispatcher(this@MediaAdapter, position, item, 0))
            binding.root.setOnLongClickListener(MediaItemLongClickListener(this@MediaAdapter, item))
        }
    }

    inner class AdViewHolder(
        val binding: AdNativeMediaBinding
    ) : BaseViewHolder<MediaItem>(binding.root) {
        override fun bind(position: Int, item: MediaItem) {
            // Loads and shows a secondary-provider native ad into the row on each bind; the item
            // itself is not read.
            AdsProvider.secondary().load(binding.root.context, binding.root)
            AdsProvider.secondary().show(binding.root)
        }

    }

    // -------------------- Public API --------------------

    fun getSelectedItems(): ArrayList<MediaItem> {
        // Builds a new list on each call, so callers can keep or change it without touching items.
        return items.filterNotNull()
            .filterTo(ArrayList()) { it.isMultiSelected && !it.adsItem }
    }

    fun changeSelectionMode(mode: SelectionMode) {
        this.selectionMode = mode
        // Returning to single mode clears every flag, so the next multi-selection starts empty
        // unless rows are marked first.
        if (mode == SelectionMode.SINGLE) {
            items.forEach { it?.isMultiSelected = false }
        }
        // A full refresh is needed because each bind decides checkbox and menu visibility from
        // selectionMode.
        notifyDataSetChanged()
        onModeChangedListener?.invoke(mode)
    }

    fun notifySelectionChanged() {
        onSelectionChangedListener?.invoke(
            items.filter { it != null && it.isMultiSelected && !it.adsItem }.filterNotNull()
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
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
    override fun getItemViewType(position: Int): Int =
        if (items[position]?.adsItem == true) typeHeader else typeData
}
