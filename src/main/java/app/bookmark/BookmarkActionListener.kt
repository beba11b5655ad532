package app.bookmark

import utils.shareByText

/**
 * Applies popup actions to the one bookmark the menu was opened for.
 */
class BookmarkActionListener(
    private val fragment: BookmarkFragment,
    private val bookmark: Bookmark,
) : MediaOptionsPopup.ActionListener {

    override fun onDelete() {
        // Single deletes go through the same list-based call as bulk deletion.
        fragment.viewModel.deleteBookmarks(arrayListOf(bookmark))
    }

    override fun onShareLink() {
        fragment.context?.shareByText(bookmark.link)
    }

    override fun onOpen() {

    }

    override fun onCopy() {
    }

    override fun onEdit() {
    }

    override fun onMoveDown() {
        fragment.viewModel.moveDownPosition(bookmark)
    }

    override fun onMoveUp() {
        fragment.viewModel.moveUpPosition(bookmark)
    }

}
