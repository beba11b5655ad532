/*
 * Shows a favicon in the search header row's icon view, or the earth icon when the bitmap is
 * missing or no larger than 20 pixels in width or height, so a 20x64 image is rejected.
 */
package listing

import android.graphics.Bitmap
import databinding.AdapterSearchHeaderItemBinding
import com.dorvetor.videodownloader.R

internal class HeaderFaviconCallback(
    private val binding: AdapterSearchHeaderItemBinding
) : Function2<Bitmap?, Boolean, Unit> {
    override fun invoke(bitmap: Bitmap?, success: Boolean) {
        // Tiny favicons are replaced by the default icon
        if (bitmap == null || bitmap.width <= 20 || bitmap.height <= 20) {
            binding.ivIconWeb.setImageResource(R.drawable.ic_earth)
        } else {
            binding.ivIconWeb.setImageBitmap(bitmap)
        }
    }
}
