/*
 * Handles the pause-all and resume-all items of the download options menu. Each copies the
 * fragment adapter's current items into a PendingQueue field, then starts DownloadService with an
 * integer action extra. The list is stored before startService so it is in place when the service
 * handles the intent.
 */
package app.progress

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import app.module.PendingQueue
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.service.DownloadService
import app.ui2.ToastDuration
import app.ui2.ToastUtils

class DownloadMenuItemListener(
    private val fragment: ProgressFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            when (item.itemId) {
                R.id.itemPauseAll -> {
                    val ctx = context
                    // The copy is a fresh ArrayList, so later adapter changes don't alter the list
                    // handed to the service.
                    val list = ArrayList(adapter.items.toList())
                    if (ctx != null) {
                        val intent = Intent(ctx, DownloadService::class.java)
                        // Action code 2 goes with pause-all; resume-all sends 3.
                        intent.putExtra("extra_action", 2)
                        PendingQueue.pauseAllList = list
                        ctx.startService(intent)
                    }
                    ToastUtils.showResource(requireContext(), R.string.pause_all, ToastDuration.SHORT)
                }
                R.id.itemResumeAll -> {
                    ToastUtils.showResource(requireContext(), R.string.resume_all, ToastDuration.SHORT)
                    val ctx = context
                    val list = ArrayList(adapter.items.toList())
                    if (ctx != null) {
                        val intent = Intent(ctx, DownloadService::class.java)
                        intent.putExtra("extra_action", 3)
                        PendingQueue.resumeAllList = list
                        ctx.startService(intent)
                    }
                }
            }
        }
        // Returns true for every item, unmatched ids included, so each click counts as handled.
        return true
    }
}
