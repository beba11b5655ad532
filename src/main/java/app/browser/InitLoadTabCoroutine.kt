/*
 * Reads a tab's saved history and posts it to linkEvent as a LinkEntry paired with true; a tab
 * without history posts nothing.
 */
package app.browser

import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import download2.LinkEntry

suspend fun initLoadTab(fragment: FragmentTabViewModel, tabId: Long) {
	val result = fragment.repository.getTabHistory(tabId) ?: return
	fragment.linkEvent.postValue(
		Pair(
			true,
			LinkEntry(
				result.historyId,
				result.linkUrl,
				result.isHomePage,
				result.pageTitle,
				result.modifyDate
			)
		)
	)
}
