/*
 * Caches typefaces by font resource id for the life of the process, so each font is loaded at most
 * once per id.
 */
package app.browser.ui

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontCache {
    private val cache = HashMap<String, Typeface>()

    fun loadFont(context: Context, @FontRes fontResId: Int): Typeface {
        return cache[fontResId.toString()] ?: run {
            val fontFound = try {
                ResourcesCompat.getFont(context, fontResId)
            } catch (e: Exception) {
                e.toString()
                Throwable().stackTrace[1]
                Typeface.DEFAULT
            }
            // A null from getFont is not cached and is tried again on the next call, but an
            // exception caches Typeface.DEFAULT under that id.
            fontFound?.let {
                cache[fontResId.toString()] = it
            }
            fontFound ?: Typeface.DEFAULT
        }
    }
}
