/*
 * Handles each sizeLiveData value for DownloadOneVideoDialog. It shows the duration carried in the
 * Resource and, for media shorter than 32 minutes, loads one item's poster into the thumbnail. On
 * a successful load, every item in the list gets that poster as thumbnail2. It reaches the views
 * through the dialog's mViewBinding, so it must only fire after onCreateView has run.
 */
package app.download.dialog

import androidx.lifecycle.Observer
import app.concurrent.setVisible
import app.download.ImageLoader
import app.download.formatDuration
import app.media2.MediaType2
import com.dorvetor.videodownloader.R
import app.media.MediaInfo
import resource.Resource

class MediaInfoObserver(
        val fragment: DownloadOneVideoDialog,
        val mediaItem: MediaInfo?,
        val mediaInfos: ArrayList<MediaInfo>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Unchecked cast. A value that is not a Resource throws ClassCastException here.
        val result = value as Resource<Long>
        val duration = result.data
        // A Resource without data leaves the views unchanged.
        if (duration == null) return
        val binding = fragment.mViewBinding
        binding.tvDuration.text = formatDuration(duration)
        // A zero duration hides the label.
        binding.tvDuration.setVisible(duration > 0)
        // The thumbnail is only reloaded for media shorter than 32 minutes
        if (duration >= 32 * 60 * 1000L) {
            return
        }
        // A null item means the list was empty, so there is no poster to load.
        val item = mediaItem ?: return
        ImageLoader.loadImage(fragment.context,
                binding.ivThumbnailVideo,
                item.posterSrc,
                R.color.transparent,
                { _, isLoadSuccess ->
                    if (isLoadSuccess) {
                        mediaInfos.forEach { mediaItem ->
                            mediaItem.thumbnail2 = item.posterSrc
                        }
                    }
                },
                type = if (item.previewSrc != null) {
                    MediaType2.IMAGE
                } else {
                    MediaType2.VIDEO
                },
                referer = item.referer,
                host = item.resolveHost())
    }
}
