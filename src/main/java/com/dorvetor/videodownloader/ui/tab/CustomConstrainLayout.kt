/*
 * A ConstraintLayout that turns horizontal drags into callbacks. onInterceptTouchEvent watches
 * each gesture and claims it once horizontal travel passes the touch slop; onTouchEvent then
 * reports each move's x delta to onSwipe and resets on up or cancel. startX and isSwiping are
 * shared by both methods and reset together at the end of a gesture. With enableSwipe false,
 * interception falls back to ConstraintLayout.
 */
package com.dorvetor.videodownloader.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstrainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Baseline x for the next delta, reset to this value whenever a gesture ends.
     */
    private var startX = Float.MIN_VALUE
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var enableSwipe = true
    private var isSwiping = false

    var onSwipe: ((Float) -> Unit)? = null
    var onBeginEndSwipe: (() -> Unit)? = null
    var onEndSwipe: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (enableSwipe) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.rawX
                    onBeginEndSwipe?.invoke()
                    // Returning false on down lets children receive the touch until a drag is
                    // detected.
                    return false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isSwiping) {
                        startX = ev.rawX
                        return true
                    }

                    // Absolute, so both directions count: startX 100 and rawX 130 give 30, which
                    // with a slop of 24 takes the gesture.
                    val xDiff: Int = Math.abs(startX - ev.rawX).toInt()

                    // Take over the gesture once the horizontal drag passes the touch slop
                    if (xDiff > touchSlop) {
                        isSwiping = true
                        return true
                    }
                    return false
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    onEndSwipe?.invoke()
                    isSwiping = false
                    startX = Float.MIN_VALUE
                    return false
                }
                else -> {}
            }
            return false
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == MotionEvent.ACTION_MOVE && event != null) {
            // Delta since the previous move, so a previous x of 200 and a current x of 185 report
            // -15.
            onSwipe?.invoke(event.rawX - startX)
            startX = event.rawX
            parent?.let {
                // Keeps this layout and its ancestors from intercepting the rest of the gesture.
                requestDisallowInterceptTouchEvent(true)
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            startX = Float.MIN_VALUE
            onEndSwipe?.invoke()
            isSwiping = false
        }
        // Always consuming keeps the move and up events coming to this layout once it receives a
        // down.
        return true
    }
}
