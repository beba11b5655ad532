/*
 * Loads the next page of items from the current page value, advances page by the number returned,
 * merges them into selectedMedias without duplicates and publishes the selection.
 */
package app.privatefiles

import app.util.addAllUnique
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import app.prefs.AppSettings

suspend fun loadMoreData(viewModel: ChoosePrivateViewModel) {
    val orderedSearchItems = viewModel.repository.loadExistingItems(AppSettings.getItemQuery(), viewModel.pageSize, viewModel.page)
    viewModel.page = viewModel.page + orderedSearchItems.size
    viewModel.selectedMedias.addAllUnique(orderedSearchItems)
    viewModel.publishSelected()
    viewModel.needsRefresh = true
}
