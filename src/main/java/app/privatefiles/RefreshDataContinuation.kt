/*
 * Reloads the first page starting from page zero, replaces selectedMedias with it and sets page to
 * the number of items loaded, so a later loadMoreData continues after them.
 */
package app.privatefiles

import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import app.prefs.AppSettings

suspend fun refreshData(viewModel: ChoosePrivateViewModel) {
    viewModel.page = 0
    val orderedSearchItems = viewModel.repository.loadExistingItems(AppSettings.getItemQuery(), viewModel.pageSize, viewModel.page)
    viewModel.page = orderedSearchItems.size
    viewModel.selectedMedias.clear()
    viewModel.selectedMedias.addAll(orderedSearchItems)
    viewModel.publishSelected()
    viewModel.needsRefresh = true
}
