/*
 * Routes the option popup's actions for a single bookmark: delete and move up or down go to the
 * fragment's view model, and share sends the bookmark's link as text.
 */
package app.bookmark

import app.browser.ui.shareText

class BookmarkActionListener(
    private val fragment: BookmarkFragment,
    private val bookmark: Bookmark,
) : MediaOptionsPopup.ActionListener {

    override fun onDelete() {
        // deleteBookmarks takes a list, so the single bookmark is wrapped in one.
        fragment.viewModel.deleteBookmarks(arrayListOf(bookmark))
    }

    override fun onShare() {
        // When the fragment is detached its context is null and nothing is shared.
        fragment.context?.shareText(bookmark.link)
    }

    override fun onOpenNewTab() {

    }

    override fun onCopyLink() {
    }

    override fun onOpenBackgroundTab() {
    }

    override fun onMoveDown() {
        fragment.viewModel.moveDownPosition(bookmark)
    }

    override fun onMoveUp() {
        fragment.viewModel.moveUpPosition(bookmark)
    }

}
