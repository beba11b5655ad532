/*
 * Lists media items in a RecyclerView with per-item selection, using the adapter_multi_file
 * layout. Each row shows name, size, duration and a thumbnail, and gets a ClickDispatcher that
 * carries its item and position. selectAll and unSelectAll set the flag on every non-null item,
 * redraw the list and push the new selection to onSelectionChanged. The selection is stored on the
 * MediaInfo objects themselves, so selected() reads the current flags each time.
 */
package app.ui.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dorvetor.videodownloader.R
import app.media.MediaInfo
import app.media2.MediaType2
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.download.ImageLoader
import app.download.formatDuration
import app.concurrent.formatFileSize
import app.concurrent.visibility
import app.ui.binding.ThreeTextBinding2
import app.mediaList.ClickDispatcher

class MediaItemAdapter : BaseAdapter<MediaInfo>() {
    /**
     * Receives the selected items after selectAll or unSelectAll; when it is null, nobody is told.
     */
    var onSelectionChanged: ((List<MediaInfo>) -> Unit)? = null

    /**
     * Null entries are dropped before filtering, so the result holds only non-null items whose
     * flag is set.
     */
    fun selected(): List<MediaInfo> = items.filterNotNull().filter { it.selected }

    fun selectAll() = setAllSelected(true)

    fun unSelectAll() = setAllSelected(false)

    // Reports the new selection the same way a single tap does.
    private fun setAllSelected(isSelected: Boolean) {
        // The safe call skips null entries.
        items.forEach { it?.selected = isSelected }
        // Every row is redrawn because any number of flags may have changed.
        notifyDataSetChanged()
        onSelectionChanged?.invoke(selected())
    }

    /**
     * Fails fast and names the first missing child, checked in the order ivChecked, ivThumbnail,
     * tvDuration, tvFileSize, tvFilename.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_multi_file, parent, false)
        // The cast throws if the layout root is not a LinearLayoutCompat.
        val root = view as LinearLayoutCompat
        var missingId = R.id.ivChecked
        val ivChecked = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivChecked)
        if (ivChecked != null) {
            missingId = R.id.ivThumbnail
            val ivThumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivThumbnail)
            if (ivThumbnail != null) {
                missingId = R.id.tvDuration
                val tvDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tvDuration)
                if (tvDuration != null) {
                    missingId = R.id.tvFileSize
                    val tvFileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileSize)
                    if (tvFileSize != null) {
                        missingId = R.id.tvFilename
                        val tvFilename = ViewBindings.findChildViewById<TextView>(view, R.id.tvFilename)
                        if (tvFilename != null) {
                            return MultiFileViewHolder(ThreeTextBinding2(root, ivChecked, ivThumbnail, tvDuration, tvFileSize, tvFilename))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class MultiFileViewHolder(viewBinding: ThreeTextBinding2) :
        BaseViewHolder<MediaInfo>(viewBinding.root) {
        /**
         * Assigned once in init from the constructor argument.
         */
        val binding: ThreeTextBinding2

        init {
            binding = viewBinding
        }

        override fun bind(position: Int, mediaInfo: MediaInfo) {
            binding.tvFilename.setText(mediaInfo.fullName)
            val strSize: String = mediaInfo.fileSize.formatFileSize()
            binding.tvFileSize.setText(strSize)
            // Only items with duration below 1920000 load a thumbnail; otherwise this bind shows
            // the placeholder in ivThumbnail.
            if (mediaInfo.duration < 1920000L) {
                // An item with a non-null imageSrc is loaded as IMAGE whatever its mediaType,
                // though the picture still comes from posterSrc.
                var s: MediaType2 = mediaInfo.mediaType
                if (mediaInfo.imageSrc != null) s = MediaType2.IMAGE
                ImageLoader.loadImage(
                    itemView.getContext(), binding.ivThumbnail,
                    mediaInfo.posterSrc,
                    R.drawable.ic_holder, null, false, R.drawable.ic_holder, s,
                    null, null, false
                )
            } else {
                // For example, a duration of 2000000 lands here and shows ic_holder, while 1919999
                // loads from posterSrc.
                binding.ivThumbnail.setImageResource(R.drawable.ic_holder)
            }
            // The three views take the same selected state, so their selected-state styling
            // changes together.
            binding.ivChecked.setSelected(mediaInfo.selected)
            binding.tvFilename.setSelected(mediaInfo.selected)
            binding.tvFileSize.setSelected(mediaInfo.selected)
            // Duration is hidden for images, but its text is still set below.
            binding.tvDuration.visibility(mediaInfo.mediaType != MediaType2.IMAGE)
            binding.tvDuration.setText(
                formatDuration(mediaInfo.duration)
            )
            // A new listener is set on every bind, so it always carries this row's current item
            // and position.
            itemView.setOnClickListener(
                ClickDispatcher(
                    mediaInfo, position,
                    this@MediaItemAdapter, 1
                )
            )
        }
    }
}
