/*
 * Shows a pop-up menu of actions for one media item next to an anchor view. It hides the actions
 * that do not apply to the item and places the menu above or over the anchor, depending on the
 * free space below it. Each option calls the matching MediaOptionListener method if a listener is
 * set, then closes the pop-up. The listener is read at click time, so it can be set after
 * construction.
 */
package app.media2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import app.concurrent.dpToPx
import app.concurrent.setVisible
import app.ui.binding.PopupMoreOptionBinding
import com.dorvetor.videodownloader.R

class MediaPopup(viewBinding: PopupMoreOptionBinding) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    val viewBinding = viewBinding
    val maxItems = 8
    var listener: MediaOptionListener? = null

    init {
        contentView = viewBinding.root
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#0fffffff")))
        isFocusable = true

        viewBinding.lnUnlock.setOnClickListener { listener?.onUnlock(); dismiss() }
        viewBinding.lnShare.setOnClickListener { listener?.onShare(); dismiss() }
        viewBinding.lnRename.setOnClickListener { listener?.onRename(); dismiss() }
        viewBinding.lnAddToPrivate.setOnClickListener { listener?.onAddToPrivate(); dismiss() }
        viewBinding.lnConvertAudio.setOnClickListener { listener?.onConvertAudio(); dismiss() }
        viewBinding.delete.setOnClickListener { listener?.onDelete(); dismiss() }
        viewBinding.lnGotoPage.setOnClickListener {
            listener?.onGotoPage()
            dismiss()
        }
        viewBinding.downloadPath.setOnClickListener {
            listener?.onShowPath()
            dismiss()
        }
    }

    fun showFor(viewAnchor: View, mediaInfo: MediaItem) {
        try {
            val popup = viewBinding
            val share = popup.lnShare
            val rename = popup.lnRename
            val addToPrivate = popup.lnAddToPrivate
            val unlock = popup.lnUnlock
            val convertAudio = popup.lnConvertAudio
            val privateFile = mediaInfo.isPrivate
            val publicFile = privateFile.not()
            addToPrivate.setVisible(publicFile)
            // Audio conversion is offered only for public videos whose hasAudio is true; hasAudio
            // defaults to false, so items where it was never set do not show this option.
            convertAudio.setVisible(mediaInfo.mediaType == MediaType.VIDEO && mediaInfo.hasAudio && privateFile.not())
            unlock.setVisible(privateFile)
            rename.setVisible(privateFile.not())
            share.setVisible(privateFile.not())
            popup.lnGotoPage.setVisible(mediaInfo.linkPage.isBlank().not())
            // Starts from maxItems and drops one for each hidden toggled row. Example: a private
            // item hides add-to-private, convert, rename and share, leaving 8 - 4 = 4; a public
            // video with audio hides only unlock, leaving 7.
            var items = maxItems
            if (addToPrivate.isVisible.not()) items--
            if (convertAudio.isVisible.not()) items--
            if (unlock.isVisible.not()) items--
            if (rename.isVisible.not()) items--
            if (share.isVisible.not()) items--
            val location = IntArray(2)
            viewAnchor.getLocationOnScreen(location)
            val y = location[1]

            val screenHeight = viewAnchor.context.resources.displayMetrics.heightPixels
            val heightOption = viewAnchor.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_media_option) * items
            // The estimated height is the row height times the row count, plus 15 dp.
            val contentHeight = heightOption + viewAnchor.context.dpToPx(15f).toInt()

            // Example: on a 2000 px screen with the anchor at y 1700 and content of 400 px, 300 <
            // 400, so the menu opens above.
            val isNearMax = screenHeight.minus(y) < contentHeight

            if (isNearMax) {
                val offsetY = -contentHeight
                showAsDropDown(viewAnchor, DEFAULT_INDEX, offsetY, Gravity.TOP)
            } else {
                // Shifting up by the anchor's height puts the menu's top at the anchor's top, so
                // the menu covers the anchor instead of sitting below it.
                showAsDropDown(viewAnchor, DEFAULT_INDEX, -viewAnchor.height, Gravity.TOP)
            }
        } catch (e: Exception) {
            val element = e.stackTrace[1]
        }
    }

    interface MediaOptionListener {
        fun onUnlock()
        fun onShare()
        fun onRename()
        fun onAddToPrivate()
        fun onConvertAudio()
        fun onGotoPage()
        fun onShowPath()
        fun onDelete()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
