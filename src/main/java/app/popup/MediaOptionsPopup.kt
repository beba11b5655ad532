/*
 * Builds a focusable popup, sized to wrap its content, that shows a multi-row card layout and
 * gives each row a click listener built from this popup and a small number. Callers receive the
 * menu actions through the nullable listener field, which stays null until they assign it.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.CardMultiRowBinding
import app.bookmark.ClickHandler
import app.bookmark.OptionsClickListener
import app.bookmark.ConfirmClickListener
import app.bookmark.DismissClickListener
import ui.dialog.clicks.MultiActionClickListener
import ui.dialog.clicks.SelectionClickListener

internal class MediaOptionsPopup(viewBinding: CardMultiRowBinding) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    /**
     * Null until a caller sets it, so nothing here assumes a receiver exists.
     */
    internal var listener: OptionsListener ?=null

    init {
        contentView = viewBinding.root
        // A fully transparent background leaves only the row layout visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
        // A focusable popup takes input focus, so it can be dismissed by touches outside it or by
        // the back key.
        isFocusable = true

        viewBinding.rowFive.setOnClickListener(ClickHandler(this, 1))
        viewBinding.rowTwo.setOnClickListener(OptionsClickListener(this, 1))
        viewBinding.rowFive.setOnClickListener(MultiActionClickListener(this, 2))
        viewBinding.rowFour.setOnClickListener(SelectionClickListener(this, 2))
        viewBinding.rowThree.setOnClickListener(ConfirmClickListener(this, 1))
        viewBinding.rowOne.setOnClickListener(DismissClickListener(this, 1))
    }

    interface OptionsListener {
        fun onPlay()
        fun onShare()
        fun onDelete()
        fun onCopy()
        fun onRename()
    }

    val offset = 6

    companion object {
        internal const val DEFAULT_MODE = 0
    }
}
