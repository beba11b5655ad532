/*
 * Keeps an invisible popup window over an activity so that the soft keyboard resizes it. A global
 * layout listener measures the keyboard height and reports it to the registered resize listeners.
 * parentView must be set and attached to a window before start() shows the popup.
 */
package app.ui2

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.dorvetor.videodownloader.R

class KeyboardPopup(val activity: Activity) : PopupWindow(activity) {

    val keyResizeContainer: View
    val resizeListeners: ArrayList<OnResizeListener> = arrayListOf()
    /**
     * The layout listener lowers this to the most negative height difference it sees, and adds its
     * absolute value back when it reports a height.
     */
    var baseOffset: Int = 0
    var lastHeight: Int = -1
    var popupView: View
    var parentView: View? = null

    init {
        contentView = View.inflate(activity, R.layout.keyboard_popup, null)
        keyResizeContainer = contentView.findViewById(R.id.keyResizeContainer)
        popupView = contentView
        popupView.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(this, 0))
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width and match-parent height (-1), so the popup spans the screen height while
        // taking no width.
        width = 0
        height = -1
    }

    /**
     * Shows the popup over parentView once that view is attached to a window.
     */
    fun start() {
        val parent = parentView ?: return
        if (!isShowing && parent.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    interface OnResizeListener {

        fun onKeyboardHeightChanged(height: Int)
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
