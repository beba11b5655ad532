/*
 * Saves a bookmark for the URL, using the URL as title when none exists; a null URL saves nothing.
 */
package app.browser

import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel

suspend fun addBookmark(
	viewModel: FragmentTabViewModel,
	url: String?,
	title: String?
) = url?.let {
	viewModel.repository.insertBookmark(
		url,
		title ?: url
	)
}
