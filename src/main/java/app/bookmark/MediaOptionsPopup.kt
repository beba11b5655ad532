/*
 * Shows a wrap-content popup of bookmark actions and forwards each tapped option to an
 * ActionListener. The constructor sets the binding's root as content, a transparent background and
 * focus, then gives each option view a small click listener class that holds this popup and an id.
 * The shown listener classes call one ActionListener method and then dismiss the popup.
 * showAnchored measures the room below the anchor and places the popup over it, shifting it up
 * when that room is too short.
 */
package app.bookmark

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.concurrent.dpToPx
import app.ui.binding.BookmarkOptionBinding
import com.dorvetor.videodownloader.R
import kotlin.math.abs
import ui.dialog.clicks.MultiActionClickListener
import ui.dialog.clicks.SelectionClickListener

class MediaOptionsPopup(viewBinding: BookmarkOptionBinding) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Number of option rows assumed when computing the height the popup needs on screen.
     */
    val maxVisibleItems = 6
    /**
     * While null, the shown option listeners only dismiss the popup.
     */
    var listener: ActionListener? = null

    companion object {
        const val defaultState = 0
    }

    init {
        contentView = viewBinding.root
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
        isFocusable = true

        viewBinding.shareOption.setOnClickListener(OptionsClickListener(this, 0))
        viewBinding.deleteOption.setOnClickListener(MultiActionClickListener(this, 1))
        // A view keeps only its last OnClickListener, so this replaces the OptionsClickListener
        // set on shareOption two lines above.
        viewBinding.shareOption.setOnClickListener(SelectionClickListener(this, 1))
        viewBinding.openBackgroundTabOption.setOnClickListener(ConfirmClickListener(this, 0))
        viewBinding.copyLinkOption.setOnClickListener(DismissClickListener(this, 0))
        viewBinding.moveUpOption.setOnClickListener(TabMenuClickListener(this, 0))
        viewBinding.moveDownOption.setOnClickListener(SheetClickListener(this, 0))
        viewBinding.openNewTabOption.setOnClickListener(MenuClickListener(this, 0))
    }

    fun showAnchored(viewAnchor: View) {
        try {
            val maxHeightVisibleItems = maxVisibleItems
            val array = IntArray(2)
            viewAnchor.getLocationOnScreen(array)
            val anchorLocationY = array[1]
            val screenHeight = viewAnchor.context.resources.displayMetrics.heightPixels
            val popupItemHeight = viewAnchor.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_media_option)
            // Six item heights plus 15 dp; with 48 px items and 15 dp = 45 px at density 3, this
            // gives 6 × 48 + 45 = 333 px.
            val popupRequiredHeight = popupItemHeight * maxHeightVisibleItems + viewAnchor.context.dpToPx(15f).toInt()
            // Not enough room below the anchor: shift the popup upwards.
            if (screenHeight - anchorLocationY < popupRequiredHeight) {
                val offset = viewAnchor.height + viewAnchor.context.resources.getDimensionPixelSize(R.dimen.bottom_bar_size)
                // Lifts the popup by the anchor height, the bottom bar height and the absolute gap
                // between required height and the anchor's y; with anchor height 100, bar 150,
                // required 333 and y 1800, the offset is -(250 + 1467) = -1717.
                showAsDropDown(viewAnchor, 0, -(offset + abs(popupRequiredHeight - anchorLocationY)), Gravity.TOP)
            } else {
                val offset = viewAnchor.height
                // An upward offset equal to the anchor's height puts the popup's top level with
                // the anchor's top instead of below it.
                showAsDropDown(viewAnchor, 0, -offset, Gravity.TOP)
            }
        } catch (e: Exception) {
            val element = e.stackTrace[1]
        }
    }

    /**
     * One callback per option; the shown click listeners invoke it on the popup's listener before
     * dismissing.
     */
    interface ActionListener {
        fun onShare()
        fun onMoveUp()
        fun onMoveDown()
        fun onCopyLink()
        fun onOpenNewTab()
        fun onOpenBackgroundTab()
        fun onDelete()
    }
}
