/*
 * Wrap-content popup with two rows: a click on either row calls the matching TabCloseCallback
 * method on listener, if one is set, and then dismisses the popup.
 */
package app.popup2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.CardDualRowBinding

class ActionPopup(viewBinding: CardDualRowBinding) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    var listener: TabCloseCallback? = null

    init {
        contentView = viewBinding.root
        // Transparent background, so only the row layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
        // Focusable, so the popup takes key input and back can dismiss it.
        isFocusable = true

        viewBinding.firstRow.setOnClickListener(PopupClickListener(this, 0))
        viewBinding.secondRow.setOnClickListener(SubtitleClickListener(this, 0))
    }

    interface TabCloseCallback {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }
}
