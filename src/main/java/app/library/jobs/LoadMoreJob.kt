package app.library.jobs

import app.prefs.AppSettings
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel

/**
 * Load the next page and append it to the medias list.
 */
suspend fun loadMoreJob(viewModel: LibraryViewModel) {
    val query = AppSettings.buildItemQuery()
    // offset counts rows actually returned, so a page that lost a missing file shifts the next
    // query by one less.
    val currentListSize = viewModel.offset
    val results = viewModel.repository.queryExistingItems(query, viewModel.pageSize, currentListSize)
    viewModel.offset += results.size
    viewModel.medias.addAll(results)

    viewModel.postMediaList()
    // Set after posting, so anything reading dataLoaded sees the list already sent.
    viewModel.dataLoaded = true
}
