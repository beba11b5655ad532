package app.ui2

import android.view.View
import adapters.WhatsappAdapter
import app.media.MediaInfo
import app.model.VideoItem

/**
 * kind 0 expects a (Long) -> Unit callback and a VideoItem. Any other kind expects MediaInfo and a
 * WhatsappAdapter. Wrong types throw ClassCastException.
 */
class ClickListener(private val kind: Int, private val callbackOrData: Any, private val item: Any) :

    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onClickPlay = callbackOrData as (Long) -> Unit
                val downloadItemUI = item as VideoItem
                onClickPlay.invoke(downloadItemUI.id.toLong())
            }
            else -> {
                val data = callbackOrData as MediaInfo
                val adapter = item as WhatsappAdapter
                // The click is forwarded only when isExists is false, and only if a listener is
                // set.
                if (!data.exists) {
                    adapter.listener?.onItemClick(data)
                }
            }
        }
    }
}
