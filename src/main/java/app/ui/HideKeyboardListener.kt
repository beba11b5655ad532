/*
 * Handles any editor action by hiding the soft keyboard from the given view and reporting the
 * action as consumed.
 */
package app.ui

import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import app.concurrent.hideKeyboardFromView

class HideKeyboardListener(private val context: Context) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        context.hideKeyboardFromView(v)
        return true
    }
}
