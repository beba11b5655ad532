/*
 * Shows the quality variants of media in a RecyclerView, using the adapter_video_quality_item
 * layout. Each row shows the quality plus one of three things: the size, the loading text while
 * the size is unknown, or a downloaded marker when the item exists. The check mark appears only
 * for items that are selected and do not exist. Taps go to a MediaEvent that carries the adapter,
 * item and position.
 */
package app.ui.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dorvetor.videodownloader.R
import app.media.MediaInfo
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.concurrent.formatFileSize
import app.concurrent.visibility
import app.ui.binding.FrameDetailBinding
import app.media.MediaEvent

class VideoQualityAdapter : BaseAdapter<MediaInfo>() {
    /**
     * Each lookup moves missingId forward first, so a failure names the missing view, checked in
     * the order ivChecked, ivDownloaded, lnContainer, tvLength, tvQuality.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_video_quality_item, parent, false)
        // The cast throws if the layout root is not a FrameLayout.
        val root = view as FrameLayout
        var missingId = R.id.ivChecked
        val ivChecked = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivChecked)
        if (ivChecked != null) {
            missingId = R.id.ivDownloaded
            val ivDownloaded = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDownloaded)
            if (ivDownloaded != null) {
                missingId = R.id.lnContainer
                val lnContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnContainer)
                if (lnContainer != null) {
                    missingId = R.id.tvLength
                    val tvLength = ViewBindings.findChildViewById<TextView>(view, R.id.tvLength)
                    if (tvLength != null) {
                        missingId = R.id.tvQuality
                        val tvQuality = ViewBindings.findChildViewById<TextView>(view, R.id.tvQuality)
                        if (tvQuality != null) {
                            // The FrameLayout root fills both the first and the second binding
                            // slot.
                            return VideoQualityViewHolder(FrameDetailBinding(root, root, ivChecked, ivDownloaded, lnContainer, tvLength, tvQuality))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class VideoQualityViewHolder(viewBinding: FrameDetailBinding) :
        BaseViewHolder<MediaInfo>(viewBinding.root) {
        val binding: FrameDetailBinding

        init {
            binding = viewBinding
        }

        override fun bind(position: Int, mediaInfo: MediaInfo) {
            binding.tvQuality.setText(mediaInfo.quality)
            // A size of zero or less counts as unknown, so fileSize 0 shows the loading text,
            // while a positive size is formatted.
            if (mediaInfo.fileSize <= 0) {
                binding.tvLength.setText(
                    itemView.getContext().getString(R.string.loading)
                )
            } else {
                val strSize: String = mediaInfo.fileSize.formatFileSize()
                binding.tvLength.setText(strSize)
            }
            // A disabled item never shows as selected, even when selected is true.
            val s = mediaInfo.selected && !mediaInfo.exists
            // s drives both the check mark and the container's selected state, so the two never
            // disagree.
            binding.ivChecked.visibility(s)
            binding.lnContainer.setSelected(s)
            // An existing item shows the downloaded icon in place of its size.
            if (mediaInfo.exists) {
                binding.ivDownloaded.visibility(true)
                binding.tvLength.visibility(false)
            } else {
                binding.ivDownloaded.visibility(false)
                // In this branch exists is false, so the size is always shown.
                binding.tvLength.visibility(!mediaInfo.exists)
            }
            // Set again on each bind so the listener carries the current item and position.
            itemView.setOnClickListener(MediaEvent(this@VideoQualityAdapter, mediaInfo, position))
        }
    }
}
