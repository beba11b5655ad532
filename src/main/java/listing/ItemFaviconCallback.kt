/*
 * Puts a loaded favicon in a search item row, substituting the themed earth icon when the bitmap
 * is null or at most 20 pixels on a side.
 */
package listing

import android.graphics.Bitmap
import com.dorvetor.videodownloader.R

internal class ItemFaviconCallback(
    private val holder: SearchAdapter.SearchItemViewHolder
) : Function2<Bitmap?, Boolean, Unit> {
    override fun invoke(bitmap: Bitmap?, success: Boolean) {
        // Tiny favicons are replaced by the default icon
        if (bitmap == null || bitmap.width <= 20 || bitmap.height <= 20) {
            holder.binding.ivIconWeb.setImageResource(R.drawable.ic_earth_theme)
        } else {
            holder.binding.ivIconWeb.setImageBitmap(bitmap)
        }
    }
}
