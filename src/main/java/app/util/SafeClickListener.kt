package app.util

import android.view.View
import app.download.DebouncedClickListener

/**
 * A click listener that ignores taps coming faster than DebouncedClickListener allows.
 */
class SafeClickListener(private val onSafeClick: (View) -> Unit) : DebouncedClickListener() {
    /**
     * Runs only for taps the debounce lets through, passing the tapped view on.
     */
    override fun onDebouncedClick(view: View) {
        onSafeClick(view)
    }
}
