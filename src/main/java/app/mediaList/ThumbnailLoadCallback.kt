/*
 * Function passed to ImageLoader for a row: when the thumbnail reports loaded it hides the default
 * type icon, otherwise it shows it.
 */
package app.mediaList

import android.graphics.Bitmap
import app.concurrent.visible
import app.ui.binding.MediaItemBinding

class ThumbnailLoadCallback(
    private val binding: MediaItemBinding,
) : (Bitmap?, Boolean) -> Unit {
    override fun invoke(bitmap: Bitmap?, loaded: Boolean) {
        binding.ivThumbnailDefault.visible(loaded.not())
    }
}

typealias MediaThumbnailLoadCallback = ThumbnailLoadCallback
