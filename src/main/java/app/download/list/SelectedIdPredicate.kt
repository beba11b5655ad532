/*
 * Matches an id against the captured item's id, returning true only when they are equal.
 */
package app.download.list

import app.model.VideoItem

class SelectedIdPredicate(
    private val item: VideoItem
) : (Int) -> Boolean {
    override fun invoke(t: Int): Boolean {
        return item.id == t
    }

}
