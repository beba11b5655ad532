/*
 * Marks a tab's history entry as home page or not, stamps the modify time, saves it, and posts a
 * link entry built from the saved fields together with the requestLayout flag.
 */
package app.browser

import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import download2.LinkEntry

internal suspend fun FragmentTabViewModel.updateHomePage(
    tabId: Long,
    isHomePage: Boolean,
    requestLayout: Boolean
) {
    // A tab with no history returns early, so nothing is saved or posted.
    val history = repository.getTabHistory(tabId) ?: return
    val modifyDate = System.currentTimeMillis()

    history.isHomePage = isHomePage
    history.modifyDate = modifyDate

    repository.insertHistory(history)

    val link = LinkEntry(
        timestamp = history.historyId,
        link = history.linkUrl,
        flagged = history.isHomePage,
        title = history.pageTitle,
        lastAccessTime = history.modifyDate
    )

    linkInfoEvent.postValue(Pair(requestLayout, link))
}
