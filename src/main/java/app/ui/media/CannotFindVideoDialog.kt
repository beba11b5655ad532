/*
 * Bottom sheet telling the user to play the video first, since the download button becomes
 * available only after the video is detected. onCreateView inflates the layout and checks every
 * required child before it builds the binding. onViewCreated runs after that and relies on the
 * binding to expand the sheet, write the two-color message and wire the three clickable views.
 * Only the feedback view runs onDismiss before closing; close and got-it just dismiss.
 */
package app.ui.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.concurrent.appendColorText
import app.concurrent.setOnSingleClick
import app.ui.binding.HeaderItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.videodownloader.R

class CannotFindVideoDialog : BottomSheetDialogFragment() {
    /**
     * Set only in onCreateView, so reading it before a view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: HeaderItemBinding
    /**
     * Optional hook run when the user taps tvFeedback; when it is null the tap only dismisses.
     */
    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.dialog_cannot_find_video, container, false)
        // Every required child view must exist; the first missing one is reported by name
        var missingId = R.id.ivArrow
        // Each check moves missingId to the next ID before testing it, so a failed lookup leaves
        // missingId on exactly that view; for example, if ivGotIt is absent the message names
        // ivGotIt.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivArrow) != null) {
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            if (ivClose != null) {
                missingId = R.id.ivDownloadDisable
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDownloadDisable) != null) {
                    missingId = R.id.ivDownloadEnable
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDownloadEnable) != null) {
                        missingId = R.id.ivGotIt
                        val ivGotIt = ViewBindings.findChildViewById<TextView>(view, R.id.ivGotIt)
                        if (ivGotIt != null) {
                            missingId = R.id.tvContent1
                            val tvContent1 = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent1)
                            if (tvContent1 != null) {
                                missingId = R.id.tvFeedback
                                val tvFeedback = ViewBindings.findChildViewById<TextView>(view, R.id.tvFeedback)
                                if (tvFeedback != null) {
                                    missingId = R.id.tvTitleDialog
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleDialog) != null) {
                                        // ivArrow, ivDownloadDisable, ivDownloadEnable and
                                        // tvTitleDialog only have to exist, while the binding
                                        // keeps the root, ivClose, ivGotIt, tvContent1 and
                                        // tvFeedback; the cast throws if the layout root is not a
                                        // ConstraintLayout.
                                        mViewBinding = HeaderItemBinding(view as ConstraintLayout, ivClose, ivGotIt, tvContent1, tvFeedback)
                                        return mViewBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.run {
            behavior?.apply {
                isFitToContents = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        mViewBinding.ivClose.setOnClickListener { dismiss() }
        // Clearing first stops the appends below from stacking on text from the layout or from an
        // earlier call.
        mViewBinding.tvContent1.text = ""
        mViewBinding.tvContent1.appendColorText(ContextCompat.getColor(requireContext(), R.color.primary_color), requireContext().getString(R.string.please_play_the_video_first))
        // The second part starts with ", " so the two colored strings read as one sentence.
        mViewBinding.tvContent1.appendColorText(ContextCompat.getColor(requireContext(), R.color.black), ", " + requireContext().getString(R.string.and_the_download_button_will_be_available_after_video_downloader_detects_the_video))
        // Unlike ivClose and ivGotIt, this handler runs onDismiss before dismissing.
        mViewBinding.tvFeedback.setOnSingleClick(DialogDismissAction(this))

        mViewBinding.ivGotIt.setOnClickListener { dismiss() }
    }

    companion object {
        const val defaultFlag = 0
    }
}
