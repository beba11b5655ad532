package app.library.jobs

import app.media2.MediaItem
import app.module.MediaIntentHelper

class AddToPrivateAction(private val fragment: LibraryFragment, private val mediaItem: MediaItem) : () -> Unit {
    override fun invoke() {
        // Despite the name, this only opens the media item.
        MediaIntentHelper.openMedia(fragment, mediaItem)
    }
}
