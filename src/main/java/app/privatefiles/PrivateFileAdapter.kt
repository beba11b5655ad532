/*
 * Shows MediaItem rows with a checkbox and lets the user toggle selection by tapping a row.
 * Selection is kept in each item's isMultiSelected flag inside the adapter's item list;
 * getSelectedItems and notifySelectionListener both read it back, skipping ads items. Each tap
 * flips the flag, redraws the changed rows and then reports the current selection to
 * selectionListener.
 */
package app.privatefiles

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.formatFileSize
import app.concurrent.setVisible
import app.download.ImageLoader
import app.download.formatDuration
import app.media2.MediaItem
import app.media2.MediaType2
import app.ui.binding.MediaItemBinding
import com.dorvetor.videodownloader.R

class PrivateFileAdapter : BaseAdapter<MediaItem>() {
    /**
     * Called after each tap with the selected non-ads items; null entries fail the filter, so the
     * list never actually holds null.
     */
    var selectionListener: ((List<MediaItem?>) -> Unit)? = null

    /**
     * Uses the same filter as notifySelectionListener but returns a new list typed without nulls.
     */
    fun getSelectedItems(): ArrayList<MediaItem> {
        return this.items.filterNotNull()
            .filterTo(ArrayList()) { it.isMultiSelected && !it.adsItem }
    }

    fun notifySelectionListener() {
        selectionListener?.invoke(this.items
            .filter { it?.isMultiSelected == true && !it.adsItem }
            .toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    inner class ItemViewHolder(val binding: MediaItemBinding) : BaseViewHolder<MediaItem>(binding.root) {
        override fun bind(position: Int, data: MediaItem) {
            val item = data as MediaItem
            binding.tvFileName.text = item.fileName
            binding.tvFileLength.text = item.fileSize.formatFileSize()
            val mediaIcon = when (item.mediaType) {
                MediaType2.IMAGE -> R.drawable.ic_thumb_image
                MediaType2.AUDIO -> R.drawable.ic_thumb_audio
                MediaType2.VIDEO -> R.drawable.ic_thumb_video
                else -> R.drawable.ic_document
            }

            binding.ivThumbnailDefault.setImageResource(mediaIcon)
            binding.ivThumbnailDefault.setVisible(true)
            // the default icon stays visible only while no thumbnail could be loaded
            ImageLoader.load(binding.root.context, binding.ivThumbnail, item.thumbnail, callback = { _, isLoaded ->
                binding.ivThumbnailDefault.setVisible(!isLoaded)
            })

            binding.ivMediaTypeThumb.setImageResource(mediaIcon)
            // Non-playable items get an empty, hidden duration label.
            binding.tvDuration.text = if (item.isPlayable()) item.duration.formatDuration() else ""
            binding.tvDuration.setVisible(item.isPlayable())
            binding.ivMoreOption.setVisible(false)

            binding.cbSelected.setVisible(true)
            binding.cbSelected.isChecked = item.isMultiSelected
            binding.root.setOnClickListener {
                // Every item sharing the tapped item's mediaId is toggled and redrawn, not just
                // the row at this position.
                this@PrivateFileAdapter.items.forEachIndexed { index, any ->
                    val obj = any as MediaItem?
                    if (obj != null && item.mediaId == obj.mediaId) {
                        obj.isMultiSelected = !obj.isMultiSelected
                        notifyItemChanged(index, Unit)
                    }
                }

                // Runs after all toggles so the listener sees the final selection.
                notifySelectionListener()
            }
        }
    }
}
