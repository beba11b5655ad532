/*
 * Shows a loaded favicon in a favorite row, falling back to the earth icon when the bitmap is null
 * or 20 pixels or smaller on either side, so a 16x16 icon is replaced.
 */
package listing

import android.graphics.Bitmap
import com.dorvetor.videodownloader.R

internal class FavoriteFaviconCallback(
    private val holder: FavoriteAdapter.FavoriteViewHolder
) : Function2<Bitmap?, Boolean, Unit> {
    override fun invoke(bitmap: Bitmap?, success: Boolean) {
        // Tiny favicons are replaced by the default icon
        if (bitmap == null || bitmap.width <= 20 || bitmap.height <= 20) {
            holder.binding.ivWebsite.setImageResource(R.drawable.ic_earth)
        } else {
            holder.binding.ivWebsite.setImageBitmap(bitmap)
        }
    }
}
