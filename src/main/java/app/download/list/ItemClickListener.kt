/*
 * Forwards a tap to the adapter listener's onItemClick with the item captured at bind time;
 * nothing happens while listener is null.
 */
package app.download.list

import android.view.View
import app.model.VideoItem

class ItemClickListener(
    private val item: VideoItem,
    private val adapter: DownloadAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(item)
    }

}
