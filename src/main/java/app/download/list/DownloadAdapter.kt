/*
 * Binds download records into a RecyclerView list where each row shows a type icon, a thumbnail,
 * the file name, a progress bar, a size ratio and a status or speed line, while records whose id
 * is Int.MIN_VALUE are drawn as native ad rows. The view holders read the shared selectedIds and
 * selectionMode fields on every bind, and the separate click listener classes write them back and
 * call notifyDataSetChanged, so a mode or selection change repaints every row. Pause, resume and
 * remove taps go to the listener field, which may stay null, in which case those taps do nothing.
 */
package app.download.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.ads.AdsProvider
import app.concurrent.formatFileSize
import app.concurrent.formatSizeRatio
import app.concurrent.setVisible
import app.database.DownloadStatus
import app.download.ImageLoader
import app.media2.MediaType2
import app.model.VideoItem
import app.ui.binding.AdNativeMediaBinding
import app.ui.binding.ProgressRowBinding
import app.ui2.SelectionMode
import com.dorvetor.videodownloader.R

class DownloadAdapter : BaseAdapter<VideoItem>() {
    /**
     * Ids of rows picked in multi-select mode; the listener classes add an id only when it is
     * absent and remove it on a second tap, so each id appears at most once.
     */
    val selectedIds = arrayListOf<Int>()
    /**
     * SINGLE shows each row's pause/resume and remove buttons, and any other mode shows the check
     * box instead; a long press switches it to MULTI.
     */
    var selectionMode = SelectionMode.SINGLE
    var listener: ItemActionListener? = null

    /**
     * Row callbacks: the remove button reports through onItemClick, and onPause or onResume is
     * chosen by the row's isDownloading flag at bind time.
     */
    interface ItemActionListener {
        fun onItemClick(item: VideoItem)
        fun onPause(item: VideoItem)
        fun onResume(item: VideoItem)
    }

    inner class AdsViewHolder(
        private val mViewBinding: AdNativeMediaBinding
    ) : BaseViewHolder<VideoItem>(mViewBinding.root) {
        /**
         * Gets an ad holder, loads an ad into this row's root view using that view's context, then
         * asks the provider for a holder again and shows the ad in the same view; the bound item
         * is not read.
         */
        override fun bind(position: Int, item: VideoItem) {
            val adHolder = AdsProvider.getAdHolder()
            val rootContainer = mViewBinding.root
            adHolder.loadAd(rootContainer.context, rootContainer)
            AdsProvider.getAdHolder().showAd(rootContainer)
        }
    }

    inner class DownloadViewHolder(
        private val viewBinding: ProgressRowBinding
    ) : BaseViewHolder<VideoItem>(viewBinding.root) {
        override fun bind(position: Int, item: VideoItem) = viewBinding.run {
            val adapter = this@DownloadAdapter
            ivChecked.setVisible(selectionMode != SelectionMode.SINGLE)
            ivPauseOrResume.setVisible(selectionMode == SelectionMode.SINGLE)
            ivRemove.setVisible(selectionMode == SelectionMode.SINGLE)

            // Checked state comes from selectedIds, not the item, so rows rebound after
            // notifyDataSetChanged reflect taps made on any row.
            val isChecked = selectedIds.contains(item.id)
            ivChecked.isChecked = isChecked

            // Any media type other than video, image or audio falls back to the document icon.
            val typeRes = when (item.mediaType) {
                MediaType2.VIDEO -> R.drawable.ic_thumb_video
                MediaType2.IMAGE -> R.drawable.ic_thumb_image
                MediaType2.AUDIO -> R.drawable.ic_thumb_audio
                else -> R.drawable.ic_document
            }
            ivThumbnailHolder.setImageResource(typeRes)

            val mediaType = item.mediaType
            // Only images and videos get a real thumbnail; other types clear the bitmap so a
            // recycled row does not keep an earlier picture.
            ivThumbnail.apply {
                if (mediaType == MediaType2.IMAGE || mediaType == MediaType2.VIDEO) {
                    val tmp = item.thumbnail
                    val img = item.imageSrc
                    // Source falls back from thumbnail to imageSrc to videoSrc, and the load type
                    // is IMAGE whenever thumbnail or imageSrc is non-empty: thumbnail empty and
                    // imageSrc set loads imageSrc as IMAGE, both empty loads videoSrc as VIDEO.
                    val thumbOrImageSrc = tmp.ifEmpty {
                        img.ifEmpty {
                            item.videoSrc
                        }
                    }
                    val defaultType = tmp.ifEmpty { img }.ifEmpty { null }?.run { MediaType2.IMAGE }
                        ?: MediaType2.VIDEO

                    ImageLoader.loadImage(
                        itemView.context, this, thumbOrImageSrc, R.color.transparent,
                        type = defaultType
                    )

                } else {
                    setImageBitmap(null)
                }
            }

            tvFileName.text = item.fileName

            // A zero or negative bytesTotal falls back to fileSize, so an item with no reported
            // total still gets a percentage when its file size is known.
            val total = item.bytesTotal.takeIf { it > 0 } ?: item.fileSize
            val done = item.bytesDone
            progressBar.run {
                // With no usable total the bar spins and is set to 10 while downloading; a stopped
                // item gets a determinate bar and no progress assignment.
                if (total <= 0) {
                    isIndeterminate = item.isDownloading
                    if (item.isDownloading) progress = 10
                } else {
                    isIndeterminate = false
                    // The percentage truncates toward zero: 512 of 2048 bytes gives 25, and 2047
                    // of 2048 gives 99.
                    val prog = (done.toDouble() / total.toDouble() * 100).toInt()
                    progress = prog
                }
            }
            tvProgress.text = done.formatSizeRatio(total)

            // The listener captures this item, so its pause-or-resume choice uses isDownloading as
            // of this bind.
            ivPauseOrResume.setOnClickListener(PauseResumeClickListener(item, adapter))
            tvStatusOrSpeed.apply {
                if (item.isDownloading) {
                    ivPauseOrResume.setImageResource(R.drawable.ic_pause)
                    // Speed is multiplied by 1000 before formatting, so a speed of 2 is formatted
                    // as 2000 and suffixed with /s.
                    text = "${(item.speed * 1000).formatFileSize()}/s"
                } else {
                    // Stopped items show a label chosen by status together with the download arrow
                    // icon.
                    val string = itemView.context.getString(
                        when (item.status) {
                            DownloadStatus.FAIL -> R.string.download_status_fail
                            DownloadStatus.FAIL_EXPIRED -> R.string.download_status_expired
                            DownloadStatus.FAIL_NETWORK -> R.string.download_status_network
                            DownloadStatus.COMPLETED -> R.string.download_status_completed
                            DownloadStatus.DOWNLOADING -> R.string.download_status_downloading
                            DownloadStatus.PAUSE -> R.string.download_status_pause
                            DownloadStatus.PENDING -> R.string.download_status_pending
                        }
                    )
                    text = string
                    ivPauseOrResume.setImageResource(R.drawable.ic_download_arrow)
                }

                // Only the three failure statuses turn the status line red; every other status,
                // including the speed text, uses the secondary text color.
                if (item.status in listOf(
                        DownloadStatus.FAIL_NETWORK,
                        DownloadStatus.FAIL_EXPIRED,
                        DownloadStatus.FAIL
                    )
                ) {
                    val textColor = ContextCompat.getColor(
                        itemView.context,
                        R.color.text_error_color
                    )
                    setTextColor(textColor)
                } else {
                    val textColor = ContextCompat.getColor(
                        itemView.context,
                        R.color.text_default_second_color
                    )
                    setTextColor(textColor)
                }
            }

            ivRemove.setOnClickListener(ItemClickListener(item, adapter))

            // Long press enters multi-select with this row picked; a plain tap toggles selection
            // or opens the item, depending on selectionMode at tap time.
            root.setOnLongClickListener(ItemLongClickListener(item, adapter))

            root.setOnClickListener(
                ItemSelectionClickListener(
                    adapter,
                    item,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // typeHeader rows get the ad layout; every other view type gets a download row inflated
        // without attaching, since RecyclerView attaches it itself.
        if (viewType == typeHeader) {
            val binding = AdNativeMediaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            return AdsViewHolder(binding)
        } else {
            val binding = ProgressRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DownloadViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull keeps an out-of-range position or a null entry on the data type; only an id of
        // Int.MIN_VALUE marks an ad row.
        val item = items.getOrNull(position)
        return if (item?.id == Int.MIN_VALUE) typeHeader else typeData
    }

    override fun getItemId(position: Int): Long {
        // Stable ids reuse the item id, and a null entry gives -1.
        return items[position]?.id?.toLong() ?: -1
    }

}
