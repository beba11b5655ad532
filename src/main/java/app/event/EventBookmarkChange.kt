/*
 * Event describing whether a bookmark is being added or deleted.
 */
package app.event

class EventBookmarkChange(link: String, val bookmarkAction: BookmarkAction) {

    enum class BookmarkAction {
        ADD, DELETE
    }
}
