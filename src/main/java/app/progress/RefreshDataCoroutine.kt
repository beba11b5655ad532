package app.progress

import app.download.toDownloadingItem
import com.dorvetor.videodownloader.ui.progress.ProgressViewModel
import app.database.DownloadStatus
import app.download2.FileDownloadManager
import app.download.tasks.downloadRowLock
import kotlinx.coroutines.sync.withLock
import resource.Resource

internal suspend fun refreshDataCoroutine(viewModel: ProgressViewModel) {
    val items = viewModel.repository.loadAll()
    for (item in items) {
        val isDownloading = item.isDownloading
        // Kiểm tra xuất hiện item đang theo dõi download bình thường không.
        val isFileDownloading = FileDownloadManager.instance.fileIsDownloading(item)
        // Lấy phần tử stack trace của lời gọi hiện tại
        Throwable().stackTrace[1]
        // A row still marked downloading with no live transfer behind it is rewritten as PAUSE, so
        // the list never shows a download that cannot progress. The row is read again first: a
        // download that finished since the list was read is not written back as paused.
        downloadRowLock.withLock {
            if (isDownloading && !isFileDownloading &&
                viewModel.repository.database.getDao().getDownloadingById(item.id)?.status == DownloadStatus.DOWNLOADING
            ) {
                item.status = DownloadStatus.PAUSE
                viewModel.repository.database.getDao().insertDownloading(item.toDownloadingItem())
            }
        }
    }

    // The placeholder goes at index 1, or at 0 when the list is empty, so add never throws for a
    // zero-size list.
    val position = 1.coerceAtMost(items.size)
    items.add(position, viewModel.placeholderItem)
    // The list is posted after the paused rows are saved, so the shown statuses match the
    // database.
    viewModel.itemsState.postValue(Resource.success(items))
}
