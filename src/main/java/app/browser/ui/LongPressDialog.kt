/*
 * A dialog of link actions built from the dialog_long_press_webview layout: copy, share, open in a
 * new tab, open in a background tab, and save an image. Copy, share and both open-tab actions pass
 * the current link to the LongPressListener and then close the dialog. The open-tab actions do
 * this through DispatchClickListener and ActionClickListener with kind 0. Callers set link and
 * listener before showing the dialog.
 */
package app.browser.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.ThreeTextBinding
import app.ui.click.MultiActionClickListener
import com.dorvetor.videodownloader.R

class LongPressDialog(context: Context) : AlertDialog(context) {
    val viewBinding: ThreeTextBinding
    /**
     * Every listener call shown here receives this value, so it stays empty unless it is set
     * before a row is tapped.
     */
    var link = ""
    var imageUrl: String? = null
    var listener: LongPressListener? = null

    companion object {
        val DEFAULT_MODE = 0
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_long_press_webview, null, false)
        // Construction throws if the layout lacks any of the six text views, so the layout and
        // these ids must change together.
        viewBinding = ThreeTextBinding(
            view as LinearLayoutCompat,
            requireTextView(view, R.id.tvCopyLink),
            requireTextView(view, R.id.tvOpenNewTab),
            requireTextView(view, R.id.tvOpenNewTabInBackground),
            requireTextView(view, R.id.tvSaveImage),
            requireTextView(view, R.id.tvShare),
            requireTextView(view, R.id.tvTitleDialog)
        )
        setView(viewBinding.getRoot())
        setCancelable(true)
        viewBinding.tvOpenNewTab.setOnClickListener(
            DispatchClickListener(this, 0)
        )
        viewBinding.tvOpenNewTabInBackground.setOnClickListener(
            ActionClickListener(this, 0)
        )
        // Kind 1 of MultiActionClickListener is this dialog's save-image action.
        viewBinding.tvSaveImage.setOnClickListener(MultiActionClickListener(this, 1))
        // With no listener set, a tap still closes the dialog but does nothing else.
        viewBinding.tvShare.setOnClickListener {
            listener?.onShare(link)
            dismiss()
        }
        viewBinding.tvCopyLink.setOnClickListener {
            listener?.onCopyLink(link)
            dismiss()
        }
    }

    // Finds a child of the inflated layout that must exist, failing the way generated bindings do
    private fun requireTextView(root: View, id: Int): TextView =
        ViewBindings.findChildViewById<TextView>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Each callback receives the dialog's current link; the dialog is dismissed right after each
     * call made here.
     */
    interface LongPressListener {
        fun onOpenNewTab(url: String)
        fun onOpenNewTabInBackground(url: String)
        fun onCopyLink(url: String)
        fun onSaveImage(url: String)
        fun onShare(url: String)
    }
}
