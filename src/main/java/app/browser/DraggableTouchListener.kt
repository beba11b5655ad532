/*
 * Lets a view inside a FrameLayout be dragged around a parent of the given size, while still
 * giving a click when the finger barely moves. On ACTION_DOWN it records the finger's offset from
 * the view's top-left corner. On ACTION_MOVE it adds up the movement, and once that passes 70
 * pixels on either axis it moves the view by rewriting its margins. On ACTION_UP or ACTION_CANCEL
 * it clicks only if no drag began. The fields carry one gesture's state from event to event, so
 * they are only valid after ACTION_DOWN has set them.
 */
package app.browser

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

internal class DraggableTouchListener(
  private val parentHeight: Int,
  private val parentWidth: Int
) : View.OnTouchListener {

  private val modeClick = 1
  private val modeDrag = 2
  private val modeIdle = 3

  /**
   * Finger position minus the view's left edge, so curRawX - downRawX gives where the left edge
   * should now be.
   */
  private var downRawX: Float = 0.toFloat()
  private var downRawY: Float = 0.toFloat()
  /**
   * Movement summed since ACTION_DOWN, truncated to whole pixels on each event; it is compared
   * against the drag threshold.
   */
  private var totalDx: Int = 0
  private var totalDy: Int = 0
  private var lastDx: Int = 0
  private var lastDy: Int = 0

  private var touchMode: Int = modeIdle

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    val curRawX = event.rawX
    val curRawY = event.rawY
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        touchMode = modeClick
        val lp = view.layoutParams as FrameLayout.LayoutParams
        // A view placed by END|BOTTOM gravity has margins that don't match where it sits, so
        // gravity is dropped and view.x/y give the start position that the margins will carry from
        // now on.
        if (lp.gravity == Gravity.END or Gravity.BOTTOM) {
          lp.gravity = Gravity.NO_GRAVITY
          val viewX = view.x
          val viewY = view.y
          downRawX = curRawX - viewX
          downRawY = curRawY - viewY
        } else {
          downRawX = curRawX - lp.leftMargin
          downRawY = curRawY - lp.topMargin
        }
        totalDx = 0
        totalDy = 0
        // At ACTION_DOWN this equals the view's current left position, so the first move measures
        // movement from there.
        lastDx = (curRawX - downRawX).toInt()
        lastDy = (curRawY - downRawY).toInt()
      }
      MotionEvent.ACTION_MOVE -> {
        // Movement since the last event. For example, with leftMargin 100 and a touch at rawX 150,
        // downRawX is 50; moves to 190 and then 230 add 40 each, so totalDx reaches 80, crosses 70
        // and sets leftMargin to 180.
        val deltaX = curRawX - downRawX - lastDx
        val deltaY = curRawY - downRawY - lastDy

        totalDx += deltaX.toInt()
        totalDy += deltaY.toInt()

        var dragX = curRawX - downRawX
        var dragY = curRawY - downRawY

        lastDx = (curRawX - downRawX).toInt()
        lastDy = (curRawY - downRawY).toInt()

        // After the threshold is crossed the gesture stays in drag mode, because the totals are
        // only reset on ACTION_DOWN.
        if (Math.abs(totalDx) > 70 || Math.abs(totalDy) > 70) {
          touchMode = modeDrag
          val lp = view.layoutParams as FrameLayout.LayoutParams
          // Clamped so the view's top-left stays between 0 and the parent size minus the view
          // size.
          dragX = Math.max(0f, dragX)
          dragX = Math.min((parentWidth - view.width).toFloat(), dragX)
          dragY = Math.max(0f, dragY)
          dragY = Math.min((parentHeight - view.height).toFloat(), dragY)
          lp.leftMargin = dragX.toInt()
          lp.topMargin = dragY.toInt()
          lp.rightMargin = 0
          lp.bottomMargin = 0
          view.layoutParams = lp
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        // Debug message and caller frame; neither is written anywhere
        val message = StringBuilder("mModeTouch ").append(touchMode)
        val caller = Throwable().stackTrace[1]

        // A gesture that never crossed the threshold counts as a tap.
        if (touchMode == modeClick) {
          view.performClick()
        }

        touchMode = modeIdle
      }
      else -> {
      }
    }

    // Every event is consumed, so a click reaches the view only through performClick above.
    return true
  }
}
