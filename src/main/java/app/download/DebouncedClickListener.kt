/*
 * Lets one click through and then ignores further clicks, with the view also disabled, until
 * delayTime milliseconds pass; subclasses put their action in onDebouncedClick.
 */
package app.download

import android.os.Handler
import android.view.View

abstract class DebouncedClickListener(
    private var canClick: Boolean = true,
    private val delayTime: Long = 300
) : View.OnClickListener {

    final override fun onClick(view: View) {
        if (canClick) {
            // Cleared before the action runs, so a second click during the action is blocked.
            canClick = false
            view.isEnabled = false
            onDebouncedClick(view)
            // Allow clicking again once the delay has passed
            Handler().postDelayed({
                canClick = true
                view.isEnabled = true
            }, delayTime)
        }
    }

    abstract fun onDebouncedClick(view: View)
}
