package app.media

import android.view.View
import app.ui.media.VideoQualityAdapter

/**
 * A tap on a quality row makes it the only selected one.
 */
class MediaEvent(
    private val adapter: VideoQualityAdapter,
    private val mediaInfo: MediaInfo,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Rows are compared by identity, so an equal but separate MediaInfo is deselected.
        adapter.items.forEach { it?.selected = it === mediaInfo }
        adapter.notifyDataSetChanged()
        // The listener sees the new selection already applied.
        adapter.onItemClick?.invoke(position, mediaInfo)
    }
}
