/*
 * Sends onPause for an item that was downloading when the row was bound and onResume otherwise,
 * through the adapter's listener if one is set.
 */
package app.download.list

import android.view.View
import app.model.VideoItem

class PauseResumeClickListener(
    private val item: VideoItem,
    private val adapter: DownloadAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.isDownloading) {
            adapter.listener?.onPause(item)
        } else {
            adapter.listener?.onResume(item)
        }
    }
}
