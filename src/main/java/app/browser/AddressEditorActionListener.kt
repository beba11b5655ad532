/*
 * Handles the address field's IME Done action: a blank entry only hides the keyboard and drops
 * focus, while any text goes to the owning tab to load, search and mark ready.
 */
package app.browser

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.concurrent.hideKeyboardFromView

internal class AddressEditorActionListener(private val owner: FragmentTabWebView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, keyCode: Int, event: KeyEvent?): Boolean {
        // Masking with 0xFF keeps only the action id, so Done still matches when extra IME option
        // flags are set.
        if (keyCode and 0xFF == EditorInfo.IME_ACTION_DONE) {
            if (v.text.isNullOrBlank()) {
                owner.context?.hideKeyboardFromView(v)

                // Turning focusability off clears focus from the field, and turning it back on
                // lets a later tap focus it again.
                v.isFocusableInTouchMode = false
                v.isFocusable = false
                v.isFocusableInTouchMode = true
                v.isFocusable = true
            } else {
                owner.loadUrl(v.text.toString())
                owner.searchQuery(v.text.toString())
                owner.isReady = true
            }
        }
        // Returns true for every action, Done or not, so the event is always consumed.
        return true
    }
}
