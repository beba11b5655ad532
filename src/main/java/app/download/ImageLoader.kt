/*
 * Loads an image source into an ImageView through Glide. With asBitmap set, it loads into a bitmap
 * target instead, which hands the bitmap only to the callback and leaves the view alone. A null
 * context or a blank source skips Glide: the error resource is shown and the callback reports
 * failure. An http source is sent as a GlideUrl carrying Referer and Host headers when either one
 * is given. load is a shorter entry point that forwards to loadImage.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.media2.MediaType2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Glide wrapper for thumbnails and favicons. The callback gets the bitmap (only when asBitmap is
 * true) and whether the load succeeded. The media type and the last flag are taken as callers pass
 * them; Glide picks the decoder from the data itself.
 */
object ImageLoader {

    fun loadImage(
        context: Context?,
        imageView: ImageView,
        src: String?,
        placeholder: Int = 0,
        onLoaded: ((Bitmap?, Boolean) -> Unit)? = null,
        asBitmap: Boolean = false,
        errorRes: Int = placeholder,
        type: MediaType2? = null,
        referer: String? = null,
        host: String? = null,
        circle: Boolean = false,
    ) {
        // A destroyed activity or a blank source loads nothing but still reports a failure.
        if (context == null || src.isNullOrBlank()) {
            if (errorRes != 0) imageView.setImageResource(errorRes)
            onLoaded?.invoke(null, false)
            return
        }
        // Headers only go with sources that start with "http". Any other source, or an http source
        // with neither header, stays a plain string, so a local path with a referer is still
        // loaded as the path.
        val model: Any = if (src.startsWith("http") && (referer != null || host != null)) {
            GlideUrl(src, LazyHeaders.Builder().apply {
                referer?.let { addHeader("Referer", it) }
                host?.let { addHeader("Host", it) }
            }.build())
        } else src
        // When Glide.with fails, for example for a destroyed activity, the method returns without
        // calling onLoaded, unlike the blank-source path above.
        val glide = runCatching { Glide.with(context) }.getOrNull() ?: return
        if (asBitmap) {
            // This path sets no placeholder or error image and never writes to imageView; the
            // caller gets the bitmap only through onLoaded.
            glide.asBitmap().load(model).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onLoaded?.invoke(resource, true)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoaded?.invoke(null, false)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            return
        }
        var request = glide.load(model)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (errorRes != 0) request = request.error(errorRes)
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoaded?.invoke(null, false)
                // Returning false lets Glide go on and show the error drawable set above.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onLoaded?.invoke(null, true)
                // Returning false lets Glide put the drawable into imageView; the callback gets
                // null because this path decodes no bitmap.
                return false
            }
        }).into(imageView)
    }

    fun load(
        context: Context?,
        imageView: ImageView,
        source: String?,
        placeholder: Int = 0,
        callback: ((Bitmap?, Boolean) -> Unit)? = null,
        asBitmap: Boolean = false,
        errorRes: Int = placeholder,
    ) = loadImage(context, imageView, source, placeholder, callback, asBitmap, errorRes)
}
