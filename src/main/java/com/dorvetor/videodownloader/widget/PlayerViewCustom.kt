/*
 * A StyledPlayerView that turns raw touches into tap callbacks. Each touch goes first to a gesture
 * detector, which tells a confirmed single tap from a double tap, and then to the optional raw
 * touchListener. The owner sets the callbacks as nullable properties, and unset ones are skipped.
 */
package com.dorvetor.videodownloader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.StyledPlayerView

class PlayerViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {
    var onDoubleClick: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    var touchListener: ((MotionEvent) -> Unit)? = null
    private val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // This fires only once the double-tap timeout passes with no second tap, so a
                // double tap never also triggers onClick.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onClick?.invoke()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    onDoubleClick?.invoke()
                    return true
                }
            })

    /**
     * Always returns true without calling the superclass, so the view keeps the whole gesture,
     * including ACTION_DOWN, which the detector needs to see the later events.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        touchListener?.invoke(event)
        return true
    }
}
