/*
 * Binds one private item and its fragment into a no-argument action that opens the item through
 * MediaIntentHelper.
 */
package app.belrito.pin

import app.media2.MediaItem
import app.module.MediaIntentHelper

class OpenMediaAction(private val fragment: BelriToFragment, private val mediaItem: MediaItem) : () -> Unit {
    override fun invoke() {
        MediaIntentHelper.openMedia(fragment, mediaItem)
    }
}
