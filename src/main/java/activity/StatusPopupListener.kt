package activity

import app.ui2.KeyboardPopup

/**
 * Hears the keyboard height that the status popup measures over the activity; no view of the
 * base activity follows it.
 */
class StatusPopupListener(private val activity: BaseActivity) : KeyboardPopup.OnResizeListener {
    /**
     * Left empty: the measured keyboard height changes nothing in this activity.
     */
    override fun onKeyboardHeightChanged(height: Int) {
    }
}
