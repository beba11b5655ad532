/*
 * Matches Bookmark values whose bookmarkId equals that of the captured bookmark.
 */
package app.concurrent

import app.bookmark.Bookmark

class DownloadIdPredicate(private val item: Bookmark) : (Bookmark) -> Boolean {
    override fun invoke(p1: Bookmark): Boolean {
        return p1.bookmarkId == item.bookmarkId
    }
}
