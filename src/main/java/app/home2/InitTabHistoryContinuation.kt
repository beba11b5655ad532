/*
 * Loads the stored tabs and posts them to itemsLiveData; postValue can be called from a background
 * thread, and getTabs never returns an empty list.
 */
package app.home2

import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel

class InitTabHistoryContinuation(
    private val viewModel: HomeWrapViewModel
) {

    suspend fun invokeSuspend() {
        viewModel.itemsLiveData.postValue(
            viewModel.repository.getTabs()
        )
    }
}
