/*
 * Bridges FileDownloader large-file callbacks to simpler on* hooks that subclasses override, and
 * logs each event under one tag. Plain tasks are wrapped in a BaseTask and forwarded on an IO
 * coroutine. A task tagged with an HlsDownloadEntity is one segment of a larger download. For such
 * a segment, each event saves the segment row and reports byte totals summed over its parentPath
 * against the playlist size. When a segment completes, the next incomplete segment is queued, or
 * the segments are merged if none is left. The lastSoFar map carries the last reported total per
 * mediaDownloadId between events.
 */
package app.download2

import android.util.Log
import androidx.annotation.CallSuper
import app.concurrent.launchIO
import app.download.model.DownloadRange
import app.download.model.HlsDownloadEntity
import app.download2.DownloadTasks.BaseTask
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.service.DownloadService
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener

abstract class FileDownloadLogListener : FileDownloadLargeFileListener(), DownloadTasks {

    /**
     * Holds the last parent total reported by progress, keyed by mediaDownloadId. Pause, pending
     * and progress subtract it from the current total to get speed, and completion removes the
     * entry.
     */
    private val lastSoFar = hashMapOf<Int, Long>()

    @CallSuper
    final override fun blockComplete(task: BaseDownloadTask) {
        task as DownloadTask
        task.id.d()
        // Hooks run on an IO coroutine, so they may fire after this callback returns. HLS segments
        // never reach onBlockComplete.
        launchIO {
            if (task.tag !is HlsDownloadEntity) {
                onBlockComplete(BaseTask(task))
            }
        }
    }

    @CallSuper
    final override fun completed(task: BaseDownloadTask) {
        task as DownloadTask
        task.id.d()
        launchIO {
            val tag = task.tag as? HlsDownloadEntity
            if (tag == null) {
                onCompleted(BaseTask(task))
                return@launchIO
            }
            tag.completed = true
            tag.downloadSize = task.largeFileTotalBytes
            AppDatabase.instance.getDao().insertMediaLibraryItem(tag)
            // Looks up another segment of the same parentPath that is not yet complete, so
            // segments download one after another by chaining from here.
            val nextSegment = AppDatabase.instance.getDao().getIncompleteHlsByParentPath(tag.parentPath)
            if (nextSegment != null) {
                // With no active listener, nothing is queued, and the return still skips the merge
                // below.
                DownloadService.activeListener?.let {
                    FileDownloadManager.instance.addQueue(nextSegment, it)
                    FileDownloadManager.instance.startQueue(it)
                }
                return@launchIO
            }
            // Runs only when getIncompleteHlsByParentPath returns null; the downloading marker is
            // removed before merging so the item is no longer tracked as in progress.
            AppDatabase.instance.getDao().deleteHlsDownloadingItem(DownloadRange(tag.mediaDownloadId, -1, -1))
            MergeFileTs.mergeFileTs(tag.mediaDownloadId)
            onCompleted(BaseTask(task))
            // The entry is cleared only after the merge, so a later download with the same id
            // starts with speed 0.
            lastSoFar.remove(tag.mediaDownloadId)
        }
    }

    @CallSuper
    final override fun error(task: BaseDownloadTask, e: Throwable) {
        task as DownloadTask
        "${task.id} $e".d()
        launchIO {
            val tag = task.tag as? HlsDownloadEntity
            if (tag == null) {
                onError(BaseTask(task), e)
                return@launchIO
            }
            // Read before this segment's row is written on the next lines, and reported as
            // soFarBytes instead of the segment's own bytes.
            val totalDownloadSizeBeforeOrError =
                AppDatabase.instance.getDao().getTotalDownloadSize(tag.parentPath)
            val totalSizeFromM3U8 = tag.parentSize
            tag.downloadSize = task.largeFileSoFarBytes
            AppDatabase.instance.getDao().insertMediaLibraryItem(tag)
            // Stores an in-progress marker with itemDownloadId -1. When pending sees -1, it
            // reports onPending again for this item.
            AppDatabase.instance.getDao().insertHlsDownloadingItem(DownloadRange(tag.mediaDownloadId, -1, -1))
            val baseTask = BaseTask(task).apply {
                totalBytes = totalSizeFromM3U8
                soFarBytes = totalDownloadSizeBeforeOrError
            }
            onError(baseTask, e)
        }
    }

    @CallSuper
    final override fun warn(task: BaseDownloadTask) {
        task as DownloadTask
        task.id.d()
        // Warnings are only logged and reach no hook.
        BaseTask(task).d()
    }

    @CallSuper
    final override fun connected(
        task: BaseDownloadTask,
        etag: String?,
        isContinue: Boolean,
        soFarBytes: Long,
        totalBytes: Long,
    ) {
        // Only non-HLS tasks produce onStarted. HLS segments report their start through pending
        // instead.
        launchIO {
            if ((task as DownloadTask).tag !is HlsDownloadEntity) {
                onStarted(BaseTask(task))
            }
        }
        task as DownloadTask
        task.id.d()
    }

    @CallSuper
    final override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
        launchIO {
            val tag = (task as DownloadTask).tag as? HlsDownloadEntity
            if (tag == null) {
                onPaused(BaseTask(task))
                return@launchIO
            }
            val totalDownloadSizeBeforeOrPauseOrCancel =
                AppDatabase.instance.getDao().getTotalDownloadSize(tag.parentPath)
            val totalSizeFromM3U8 = tag.parentSize
            tag.downloadSize = task.largeFileSoFarBytes
            AppDatabase.instance.getDao().insertMediaLibraryItem(tag)
            // Example: if lastSoFar holds 2,000,000 and the total is now 2,500,000, the difference
            // is 500,000. With no stored entry, the value is 0.
            val lastSoFarBytes =
                lastSoFar[tag.mediaDownloadId]?.let { totalDownloadSizeBeforeOrPauseOrCancel - it }
                    ?.toInt() ?: 0

            val baseTask = BaseTask(task).apply {
                this.totalBytes = totalSizeFromM3U8
                this.soFarBytes = totalDownloadSizeBeforeOrPauseOrCancel
                // Integer division, so differences under 1000 bytes give a speed of 0.
                speed = lastSoFarBytes / 1000
            }
            onPaused(baseTask)
        }

        task as DownloadTask
        task.id.d()
    }

    @CallSuper
    final override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
        task as DownloadTask
        task.id.d()
        launchIO {
            val tag = task.tag as? HlsDownloadEntity
            if (tag == null) {
                onPending(BaseTask(task))
                return@launchIO
            }
            val totalDownloadSizeBeforeOrPauseOrCancel =
                AppDatabase.instance.getDao().getTotalDownloadSize(tag.parentPath)
            val totalSizeFromM3U8 = tag.parentSize
            // Uses the callback's soFarBytes, while the other handlers take task.largeFileSoFarBytes.
            tag.downloadSize = soFarBytes
            AppDatabase.instance.getDao().insertMediaLibraryItem(tag)
            // Uses the existing marker for this item, or a fresh one with itemDownloadId -1.
            val currentDownloadItem =
                AppDatabase.instance.getDao().getHlsDownloadingById(tag.mediaDownloadId)
                    ?: DownloadRange(tag.mediaDownloadId, -1, -1)

            val lastSoFarBytes =
                lastSoFar[tag.mediaDownloadId]?.let { totalDownloadSizeBeforeOrPauseOrCancel - it }
                    ?.toInt() ?: 0

            // Only report pending while no download id has been recorded for this item
            if (currentDownloadItem.itemDownloadId == -1) {
                val baseTask = BaseTask(task).apply {
                    this.totalBytes = totalSizeFromM3U8
                    this.soFarBytes = totalDownloadSizeBeforeOrPauseOrCancel
                    speed = lastSoFarBytes / 1000
                }
                onPending(baseTask)
            }
            // Storing the segment's downloadId makes the check above false for later segments.
            // onPending then fires only once, until error resets the marker to -1 or completion
            // deletes it.
            currentDownloadItem.itemDownloadId = tag.downloadId
            AppDatabase.instance.getDao().insertHlsDownloadingItem(currentDownloadItem)
        }
    }

    @CallSuper
    final override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
        task as DownloadTask
        task.id.d()
        launchIO {
            val tag = task.tag as? HlsDownloadEntity
            if (tag == null) {
                onProgress(BaseTask(task))
                return@launchIO
            }
            val totalDownloadSizeBeforeOrPauseOrCancel =
                AppDatabase.instance.getDao().getTotalDownloadSize(tag.parentPath)
            val totalSizeFromM3U8 = tag.parentSize
            tag.downloadSize = task.largeFileSoFarBytes
            AppDatabase.instance.getDao().insertMediaLibraryItem(tag)
            val lastSoFarBytes =
                lastSoFar[tag.mediaDownloadId]?.let { totalDownloadSizeBeforeOrPauseOrCancel - it }
                    ?.toInt() ?: 0
            // Only progress stores a total, so pause and pending measure speed against the last
            // progress event.
            lastSoFar[tag.mediaDownloadId] = totalDownloadSizeBeforeOrPauseOrCancel
            val baseTask = BaseTask(task).apply {
                this.totalBytes = totalSizeFromM3U8
                this.soFarBytes = totalDownloadSizeBeforeOrPauseOrCancel
                speed = lastSoFarBytes / 1000
            }
            onProgress(baseTask)
        }
    }

    @CallSuper
    final override fun retry(task: BaseDownloadTask, ex: Throwable?, retryingTimes: Int, soFarBytes: Long) {
        // Retries are only logged, with no hook call.
        task as DownloadTask
        "${task.id} ${ex?.message}".d()
        "${BaseTask(task)} ${ex?.message}".d()
    }

    /**
     * Each default hook only logs the BaseTask. Because of CallSuper, overrides must call super.
     */
    @CallSuper
    open fun onBlockComplete(task: BaseTask) {
        task.d()
    }

    @CallSuper
    open fun onCompleted(task: BaseTask) {
        task.d()
    }

    @CallSuper
    open fun onStarted(task: BaseTask) {
        task.d()
    }

    @CallSuper
    open fun onError(task: BaseTask, e: Throwable) {
        "$task $e".d()
    }

    @CallSuper
    open fun onPaused(task: BaseTask) {
        task.d()
    }

    @CallSuper
    open fun onPending(task: BaseTask) {
        task.d()
    }

    @CallSuper
    open fun onProgress(task: BaseTask) {
        task.d()
    }
}

/**
 * Logs toString of any receiver, including null, at debug level under the class's tag.
 */
private fun Any?.d() {
    Log.d("FileDownloadLogListener", toString())
}
