/*
 * Matches MediaItem values whose mediaId equals that of the captured item.
 */
package app.concurrent

import app.media2.MediaItem

class SizeMatchPredicate(private val item: MediaItem) : (MediaItem) -> Boolean {
    override fun invoke(p1: MediaItem): Boolean {
        return p1.mediaId == item.mediaId
    }
}
