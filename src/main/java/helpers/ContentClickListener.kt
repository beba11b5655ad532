package helpers

import android.view.View

/**
 * Takes the taps on the rate card, so they do not fall through to the dimmed background behind it
 * (a tap there dismisses the rate view).
 */
class ContentClickListener : View.OnClickListener {
    /**
     * Does nothing; a click listener makes the card clickable, so the tap is consumed here.
     */
    override fun onClick(v: View?) {
    }
}
