package app.module

import android.content.Context
import android.content.Intent
import app.media.MediaInfo
import app.model.VideoItem
import com.dorvetor.videodownloader.service.DownloadService

/**
 * Hands lists to DownloadService, which reads them back by its extra_action: callers set a list,
 * then start the service. Each read empties what it returns, so a list is acted on once.
 */
object PendingQueue {
    /**
     * Only this list is changed in place, and only under its own lock. The other lists are
     * replaced whole.
     */
    private val medias = ArrayList<MediaInfo>()
    /**
     * Callers set these lists before starting the service. The matching action reads them and
     * resets them to empty. Action 2 reads both pauseItems and pauseAllList.
     */
    var deleteItems: List<VideoItem?> = emptyList()
    var pauseItems: List<VideoItem?> = emptyList()
    var pauseAllList: List<VideoItem?> = emptyList()
    var resumeAllList: List<VideoItem?> = emptyList()

    /**
     * Queues the media and starts the service with action 1 to download them.
     */
    fun addAll(context: Context, items: List<MediaInfo>) {
        // The media are queued before the service starts, so action 1 finds them.
        synchronized(medias) { medias.addAll(items) }
        context.startService(
            Intent(context, DownloadService::class.java)
                .putExtra(DownloadService.EXTRA_ACTION, DownloadService.ACTION_START_NEW)
        )
    }

    /** Action 1: the media to start. */
    fun mediaQueue(): ArrayList<MediaInfo> = synchronized(medias) {
        // The copy and the clear happen under one lock. Items added meanwhile are therefore
        // neither lost nor started twice.
        ArrayList(medias).also { medias.clear() }
    }

    /** Action 2: the items to pause. */
    fun videoItems(): ArrayList<VideoItem> =
        take(pauseItems + pauseAllList).also { pauseItems = emptyList(); pauseAllList = emptyList() }

    /** Action 3: the items to continue. */
    fun startQueue(): ArrayList<VideoItem> =
        take(resumeAllList).also { resumeAllList = emptyList() }

    /** Action 4: the items to cancel and delete. */
    fun cancelQueue(): ArrayList<VideoItem> =
        take(deleteItems).also { deleteItems = emptyList() }

    // The downloads tab adds its header row (id Int.MIN_VALUE) to its list; it is no download.
    private fun take(items: List<VideoItem?>) =
        ArrayList(items.filterNotNull().filter { it.id != Int.MIN_VALUE })
}
