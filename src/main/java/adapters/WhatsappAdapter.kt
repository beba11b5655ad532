/*
 * Shows a list of MediaInfo in the grid. Lists given to submitList are diffed with DIFF, off the
 * main thread. Each bound cell loads its thumbnail with Glide from the local file at playbackSrc.
 * It shows the play icon only for videos and sends save and share taps to listener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.setVisible
import app.ui2.ClickListener
import app.media.MediaInfo
import app.media2.MediaType2
import app.ui.binding.SquareImageBinding
import com.bumptech.glide.Glide
import java.io.File

/**
 * Grid of WhatsApp statuses; each cell shows the status with save and share buttons.
 */
class WhatsappAdapter : ListAdapter<MediaInfo, WhatsappAdapter.StatusViewHolder>(DIFF) {

    /**
     * The listener is read when the tap happens, not when the cell is bound, so setting or
     * clearing it later still takes effect; while it is null, save and share taps do nothing.
     */
    var listener: ItemActionListener? = null

    interface ItemActionListener {
        fun onSaveClick(media: MediaInfo)
        fun onShareClick(media: MediaInfo)
        fun onItemClick(media: MediaInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        return StatusViewHolder(SquareImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val media = getItem(position)
        holder.binding.apply {
            Glide.with(ivThumbnail).load(File(media.playbackSrc)).into(ivThumbnail)
            ivPlay.setVisible(media.mediaType == MediaType2.VIDEO)
            // These click listeners are set again on every bind, because a recycled holder would
            // otherwise keep the media of the item it showed before.
            ivSave.setOnClickListener { listener?.onSaveClick(media) }
            ivShare.setOnClickListener { listener?.onShareClick(media) }
            root.setOnClickListener(ClickListener(1, media, this@WhatsappAdapter))
        }
    }

    class StatusViewHolder(val binding: SquareImageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MediaInfo>() {
            // Two items are the same item when they have the same playbackSrc. Their contents
            // count as equal only when createAt matches: a status at the same path with a new
            // createAt is rebound, but a change to any other field is not.
            override fun areItemsTheSame(oldItem: MediaInfo, newItem: MediaInfo) = oldItem.playbackSrc == newItem.playbackSrc
            override fun areContentsTheSame(oldItem: MediaInfo, newItem: MediaInfo) = oldItem.createAt == newItem.createAt
        }
    }
}
