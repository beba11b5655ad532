/*
 * Provides an autocomplete text field that reports a released back key through onBackPress and
 * every visibility change through onVisibilityChanged.
 */
package com.dorvetor.videodownloader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class ExtendedEditText : AppCompatAutoCompleteTextView {
    /**
     * A null context throws NullPointerException through the !! before the superclass constructor
     * runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)

    var onBackPress: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // The event is dispatched to the view before the callback runs, and returning false lets
        // it continue to the input method.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dispatchKeyEvent(event)
            onBackPress?.invoke()
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reports true only for VISIBLE; INVISIBLE and GONE both report false.
        onVisibilityChanged?.invoke(visibility == VISIBLE)
    }
}
