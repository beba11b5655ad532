/*
 * Shows favorite sites in a RecyclerView, each row with an icon and a title. Binding picks the
 * icon in one of three ways: a drawable resource when the thumbnail is an Int, a favicon fetched
 * for links that match the web URL pattern, or a letter avatar drawn locally otherwise. Taps go
 * through FavoriteItemClickListener to the adapter's onItemClick.
 */
package listing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.browser.ui.FavoriteItem
import app.browser.ui.FontCache
import databinding.AdapterFavoriteItem2Binding
import app.download.ImageLoader
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import java.util.Locale

class FavoriteAdapter : BaseAdapter<FavoriteItem>() {
    inner class FavoriteViewHolder(val binding: AdapterFavoriteItem2Binding) :
        BaseViewHolder<FavoriteItem>(binding.root) {
        /**
         * Resetting to the earth icon first keeps a recycled row from showing the previous item's
         * image.
         */
        override fun bind(position: Int, item: FavoriteItem) {
            binding.ivWebsite.setImageResource(R.drawable.ic_earth)
            val thumbnail = item.thumbnail
            val title = item.title
            // An Int thumbnail is treated as a drawable resource id and used directly.
            if (thumbnail is Int) {
                binding.ivWebsite.setImageResource(thumbnail)
            } else {
                val webUrl = Patterns.WEB_URL
                val url = item.link
                if (webUrl.matcher(url).matches()) {
                    // The favicon request embeds the whole link as domain_url, and
                    // FavoriteFaviconCallback decides whether the returned bitmap is shown.
                    ImageLoader.loadImage(
                        itemView.context,
                        binding.ivWebsite,
                        "https://www.google.com/s2/favicons?sz=64&domain_url=$url",
                        R.drawable.ic_earth,
                        FavoriteFaviconCallback(this),
                        true,
                        R.drawable.ic_earth,
                        null,
                        null,
                        null,
                        false
                    )
                } else {
                    // No usable link: draw a colored circle with the title's first letter
                    val titleNullEmpty = if (title.isBlank()) null else title
                    // A blank title leaves firstLetter empty, so only the colored circle is drawn;
                    // a title like "news" gives "n", which is uppercased to "N" when drawn.
                    val firstLetter = titleNullEmpty?.first()?.toString() ?: ""
                    val textPainter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.WHITE
                        textAlign = Paint.Align.CENTER
                        textSize = 45f
                        typeface = FontCache.loadFont(MyApplication.appContext, R.font.myriadpro_semibold)
                    }
                    val viewColors = Paint().apply { color = item.color }

                    // With a 100x100 bitmap and a radius of 50, the circle is centered at (50, 50)
                    // and touches all four edges.
                    val newBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                    val radius = 100 / 2f
                    Canvas(newBitmap).apply {
                        drawCircle(radius, radius, radius, viewColors)
                        val textBounds = Rect()
                        textPainter.getTextBounds(firstLetter, 0, firstLetter.length, textBounds)
                        val x = width / 2
                        // Ascent is negative, so subtracting half of descent plus ascent moves the
                        // baseline down and centers the glyph vertically; with ascent -40 and
                        // descent 10, y = 50 + 15 = 65.
                        val y = (height / 2 - (textPainter.descent() + textPainter.ascent()) / 2).toInt()
                        drawText(firstLetter.uppercase(Locale.getDefault()), x.toFloat(), y.toFloat(), textPainter)
                    }
                    binding.ivWebsite.setImageBitmap(newBitmap)
                }
            }
            binding.tvTitleWebsite.text = title
            // The position is captured at bind time and passed to onItemClick as is.
            binding.root.setOnClickListener(FavoriteItemClickListener(item, this@FavoriteAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterFavoriteItem2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FavoriteViewHolder(binding)
    }
}
