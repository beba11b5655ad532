/*
 * Hides the soft keyboard from the editing view on any editor action and returns true, so the
 * action counts as handled.
 */
package app.ui

import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import app.concurrent.hideKeyboardFromView

class DismissKeyboardListener(private val context: Context) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        context.hideKeyboardFromView(v)
        return true
    }
}
