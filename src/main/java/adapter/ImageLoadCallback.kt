/*
 * Receives the favicon load result for a bookmark row and sets its icon, keeping the bitmap only
 * when width and height both exceed 20 pixels; the Boolean argument is not used.
 */
package adapter

import android.graphics.Bitmap
import com.dorvetor.videodownloader.R

class ImageLoadCallback(val holder: BookmarkAdapter.BookmarkViewHolder): (Bitmap?, Boolean) -> Unit {

    override fun invoke(resource: Bitmap?, r: Boolean) {
        // tiny favicons fall back to the default globe icon
        resource?.takeIf { it.width > 20 && it.height > 20 }?.let {
            holder.mViewBinding.ivIconWeb.setImageBitmap(it)
        } ?: holder.mViewBinding.ivIconWeb.setImageResource(R.drawable.ic_earth_theme)
    }
}
