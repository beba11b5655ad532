/*
 * Records a history entry only when both the URL and the title are non-null.
 */
package app.browser

import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel

suspend fun addHistory(
	viewModel: FragmentTabViewModel,
	url: String?,
	title: String?
) = url?.let {
	title?.let {
		viewModel.repository.insertWebHistory(title, url)
	}
}
