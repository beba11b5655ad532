/*
 * Shows one media item taken from the hosting activity's intent. loadMedia stores the item, draws
 * it into the image view and title, and finishes the activity when the item or its URL is missing.
 * setupPinLock reads the item that loadMedia stored, so it needs loadMedia to run first; without
 * that, no lock appears. For private items it shows a PIN frame that is hidden on success, while
 * dismissing the frame finishes the activity.
 */
package com.dorvetor.videodownloader.ui.detailmedia.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
import app.base.BaseBindingFragment
import app.concurrent.hide
import app.download.ImageLoader
import app.media2.MediaItem
import app.ui.binding.PinDialogBinding
import app.prefs.AppSettings
import ui.dialog.clicks.MultiActionClickListener
import ui.dialog.clicks.SelectionClickListener

class ImageDetailFragment : BaseBindingFragment<PinDialogBinding>() {
    companion object {
    }

    /**
     * Set by loadMedia; null before it runs and when the intent carries no item.
     */
    var mediaInfo: MediaItem? = null

    private val confirmPin by lazy {
        DialogConfirmPIN(requireContext())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PinDialogBinding =
        PinDialogBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding.ivOption.setOnClickListener(MultiActionClickListener(this, 0))

        binding.ivBack.setOnClickListener(SelectionClickListener(this, 0))
    }

    override fun loadMedia() {
        // A detached fragment or a missing extra both give null here.
        val mediaInfo = activity?.intent?.getParcelableExtra<MediaItem>("extra_media_info")
        this.mediaInfo = mediaInfo

        val mediaUrl = mediaInfo?.mediaUrl
        if (mediaInfo != null && mediaUrl != null) {
            val context = context
            val view = binding.ivPhoto

            // Animated images are loaded through Glide as GIFs
            if (mediaInfo.fileExtension == ".gif" || this.mediaInfo?.fileExtension == ".gifv") {
                // With no context, nothing is loaded, but the title is still set.
                context?.let {
                    Glide.with(it).asGif().load(mediaUrl).into(view)
                }
            } else {
                ImageLoader.loadImage(context, view, mediaUrl)
            }

            binding.tvTitle.text = mediaInfo.fileName
            // Returning skips the finish below, which is reached only when the item or its URL is
            // null.
            return
        }

        activity?.finish()
    }

    override fun setupPinLock() {
        // Private media asks for the PIN before it is shown
        if (mediaInfo?.isPrivate == true) {
            binding.framePIN.apply {
                setTitle(getString(R.string.enter_pin))
                // Input is cleared before the frame is shown, so an earlier entry never carries
                // over.
                clearInput()
                isVisible = true
                setCurrentPIN(AppSettings.getSavedPin().digits)
                setOnEnterDone {
                    binding.framePIN.hide()
                    clearInput()
                }
                // On a wrong entry, the old input and error are cleared before the mismatch
                // message is shown.
                setOnError {
                    clearInput()
                    clearError()
                    showError(R.string.password_dont_match)
                }
                // Dismissing without a correct PIN closes the whole activity rather than leaving
                // the image behind the frame.
                setOnDismiss {
                    activity?.finish()
                }
            }
        }
    }

    override fun release() {
    }
}
