/*
 * Counts the stored tabs and posts the size, so it can run off the main thread.
 */
package app.browser

import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel

internal suspend fun FragmentTabViewModel.loadTabCount() {
    val list = repository.getTabs()
    tabCount.postValue(list.size)
}
