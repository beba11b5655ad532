/*
 * Global layout callback whose kind picks the target type. Kind 0 casts the target to
 * KeyboardPopup and measures the keyboard; any other value casts it to CustomSeekBar. A target of
 * the wrong type throws ClassCastException.
 */
package app.ui2

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import com.dorvetor.videodownloader.widget.CustomSeekBar
import kotlin.math.abs

class LayoutChangeListener(private val target: Any, private val kind: Int) :

    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // Track the keyboard height shown over the popup and notify its listeners
                val popup = target as KeyboardPopup
                val screenSize = Point()
                val activity = popup.activity
                activity.windowManager.defaultDisplay.getSize(screenSize)
                val rect = Rect()
                popup.keyResizeContainer.getWindowVisibleDisplayFrame(rect)
                val orientation = activity.resources.configuration.orientation
                var displayCutoutHeight = 0
                val decorView = activity.window.decorView
                if (decorView != null && Build.VERSION.SDK_INT >= 23) {
                    val rootWindowInsets = decorView.rootWindowInsets
                    if (Build.VERSION.SDK_INT >= 28) {
                        val displayCutout = rootWindowInsets?.displayCutout
                        if (displayCutout != null) {
                            for (rect1 in displayCutout.boundingRects) {
                                // Only cutout rectangles that start at the top edge add their
                                // height to the screen height used below.
                                if (rect1.top == 0) {
                                    displayCutoutHeight += rect1.bottom - rect1.top
                                }
                            }
                        }
                    }
                }
                // For example, screen height 2000, no cutout and visible bottom 1200 give a
                // heightDiff of 800, the space the visible frame lost at the bottom.
                val heightDiff = screenSize.y + displayCutoutHeight - rect.bottom
                // A visible frame that reaches past the screen size gives a negative diff such as
                // -80. baseOffset keeps the lowest such value, so a later diff of 720 is reported
                // as 80 + 720 = 800.
                if (popup.baseOffset > heightDiff && heightDiff <= 0) {
                    popup.baseOffset = heightDiff
                }
                if (heightDiff != popup.lastHeight) {
                    val offsetKeyboardHeight = abs(popup.baseOffset) + heightDiff
                    for (resizeListener in popup.resizeListeners) {
                        resizeListener.onKeyboardHeightChanged(offsetKeyboardHeight)
                    }
                }
                popup.lastHeight = heightDiff
            }
            else -> {
                val bar = target as CustomSeekBar
                // Assigns the current progress to itself, so the progress setter runs again on
                // every layout pass.
                bar.progress = bar.progress
            }
        }
    }
}
