/*
 * A tap on a library item opens it through MediaIntentHelper.openMedia.
 */
package app.library.jobs

import app.media2.MediaItem
import app.module.MediaIntentHelper

class ItemClickAction(private val fragment: LibraryFragment, private val mediaItem: MediaItem) : () -> Unit {
    override fun invoke() {
        MediaIntentHelper.openMedia(fragment, mediaItem)
    }
}
