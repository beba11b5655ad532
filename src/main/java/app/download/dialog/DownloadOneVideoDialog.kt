/*
 * Bottom sheet that lists the qualities of one media collection so the user can pick one to
 * download or rename. onCreateView inflates the layout and binds its views by hand. onViewCreated
 * reads the "arg_media_info" argument, sorts and prepares the list, and wires the adapter, the ad
 * banner and the buttons. It then passes the list to the view model and observes the results.
 * mViewBinding is shared with the listeners and with MediaInfoObserver, so it has to be set in
 * onCreateView before any of them run. Selection is kept on the MediaInfo items themselves rather
 * than in the dialog.
 */
package app.download.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.widget.dialogdownload.dialog1video.DialogOneVideoViewModel
import ads.NativeAdManager
import app.concurrent.hide
import app.download.formatDuration
import databinding.BottomDialogDownloadVideoBinding
import app.popup2.PopupClickListener
import app.popup2.SubtitleClickListener
import app.media.MediaCollection
import app.media.MediaInfo
import app.browser.FragmentDataObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadOneVideoDialog : BottomSheetDialogFragment() {
    /**
     * Resolved lazily through Koin on first access, which needs a DialogOneVideoViewModel
     * definition such as the one dialogModule registers.
     */
    private val viewModel: DialogOneVideoViewModel by viewModel()
    /**
     * lazy accepts DialogAdapterFactory directly because it is a () -> VideoQualityAdapter; one
     * adapter is then reused for the dialog's lifetime.
     */
    val adapter by lazy(DialogAdapterFactory)
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException. It
     * is public so that the observers and click handlers in other classes can reach the views.
     */
    lateinit var mViewBinding: BottomDialogDownloadVideoBinding
    /**
     * Null until onViewCreated and stays null when the argument is missing; setup then stops after
     * the ad banner.
     */
    var mediaInfo: MediaCollection? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.bottom_dialog_download_video, container, false)
        // id always holds the ID currently being looked up, so a failed lookup can name the
        // missing view in the exception below.
        var id = R.id.containerThumb
        // Each lookup is nested inside the previous one, and a null at any level drops out of the
        // whole chain to the throw. containerThumb, lnOption and tvTitleDialog must therefore
        // exist as well.
        ViewBindings.findChildViewById<ConstraintLayout>(view, id)?.let { containerThumb ->
            id = R.id.frameAds
            ViewBindings.findChildViewById<FrameLayout>(view, id)?.let { frameAds ->
                id = R.id.ivClose
                ViewBindings.findChildViewById<AppCompatImageView>(view, id)?.let { ivClose ->
                    id = R.id.ivThumbnailVideo
                    ViewBindings.findChildViewById<AppCompatImageView>(view, id)?.let { ivThumbnailVideo ->
                        id = R.id.lnClose
                        ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)?.let { lnClose ->
                            id = R.id.lnDownload
                            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)?.let { lnDownload ->
                                id = R.id.lnOption
                                ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)?.let { lnOption ->
                                    id = R.id.lnRename
                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)?.let { lnRename ->
                                        id = R.id.rcvQuality
                                        ViewBindings.findChildViewById<RecyclerView>(view, id)?.let { rcvQuality ->
                                            id = R.id.tvDuration
                                            ViewBindings.findChildViewById<TextView>(view, id)?.let { tvDuration ->
                                                id = R.id.tvFileSize
                                                ViewBindings.findChildViewById<TextView>(view, id)?.let { tvFileSize ->
                                                    id = R.id.tvTitleDialog
                                                    ViewBindings.findChildViewById<TextView>(view, id)?.let { tvTitleDialog ->
                                                        id = R.id.tvTitleVideo
                                                        ViewBindings.findChildViewById<TextView>(view, id)?.let { tvTitleVideo ->
                                                            id = R.id.viewLine
                                                            ViewBindings.findChildViewById<View>(view, id)?.let { viewLine ->
                                                                mViewBinding = BottomDialogDownloadVideoBinding(
                                                                        view as ConstraintLayout,
                                                                        frameAds,
                                                                        ivClose,
                                                                        ivThumbnailVideo,
                                                                        lnClose,
                                                                        lnDownload,
                                                                        lnRename,
                                                                        rcvQuality,
                                                                        tvDuration,
                                                                        tvFileSize,
                                                                        tvTitleVideo,
                                                                        viewLine,
                                                                )
                                                                // Reached only when every lookup succeeded; the cast
                                                                // of view above throws ClassCastException if the
                                                                // layout root is not a ConstraintLayout.
                                                                return mViewBinding.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without tvFileSize stops at that lookup, and getResourceName
        // reports that ID's name.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both leave mediaInfo null.
        mediaInfo = arguments?.getParcelable("arg_media_info")
        (dialog as? BottomSheetDialog)?.let {
            // Sized to its content and opened fully expanded so the whole list shows without
            // dragging; skipped if the dialog is not a BottomSheetDialog.
            it.behavior?.let { behavior ->
                behavior.setFitToContents(true)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Three quality cells per row, so five qualities fill two rows of 3 and 2.
        mViewBinding.rcvQuality.layoutManager = GridLayoutManager(context, 3)
        mViewBinding.rcvQuality.adapter = this.adapter

        // A missing collection shows as formatDuration(0) until MediaInfoObserver writes a
        // duration from sizeLiveData.
        mViewBinding.tvDuration.text = formatDuration(mediaInfo?.duration ?: 0L)

        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // The banner is shown in frameAds on each adLoaded emission while this fragment's
        // lifecycle is active.
        NativeAdManager.getInstance().let { bannerManager ->
            bannerManager.loadAd()
            val liveData = bannerManager.adLoaded
            liveData.observe(this) {
                bannerManager.showAd(requireContext(), mViewBinding.frameAds)
            }
        }

        // Sorted in place by MediaInfo's natural order before anything else reads the list, so
        // "first" and "last" below refer to the sorted order.
        mediaInfo?.listMedia?.let { it.sort() }

        // Without a list, the grid data, the button listeners and both view model observers are
        // never set up.
        val mediaInfos = mediaInfo?.listMedia ?: return

        // Every flag is cleared here so that only the first item ends up selected below.
        mediaInfos.forEach { item ->
            item.selected = false
            // Items backed by a local file get a unique numeric suffix
            if (item.hasLocalFile()) {
                // Pre-increments the shared counter. With a count of 4, "clip" becomes "clip5" and
                // the counter stays at 5, so each such item gets a different suffix.
                item.name = item.name + ++MyApplication.adsSessionCount
            }
        }

        // The last item after sorting; MediaInfoObserver loads its poster and copies it to every
        // item.
        val lastMediaItem: MediaInfo? = if (mediaInfos.isEmpty()) null else mediaInfos[mediaInfos.size - 1]

        // The first sorted item is the default choice. An empty list leaves nothing selected and
        // the title unchanged.
        val newMediaItem: MediaInfo? = mediaInfos.firstOrNull()
        if (newMediaItem != null) {
            newMediaItem.selected = true
            mViewBinding.tvTitleVideo.text = newMediaItem.name
        }
        // setData runs after the selection flags are set, so the adapter receives the first item
        // already marked selected.
        adapter.setData(mediaInfos)

        mViewBinding.lnClose.setOnClickListener {
            dismiss()
        }

        // Download asks for the storage permission first; rename acts on the selected quality.
        mViewBinding.lnDownload.setOnClickListener(PopupClickListener(this, 1))

        mViewBinding.lnRename.setOnClickListener(SubtitleClickListener(this, 1))

        // A tap selects the quality and shows its name as the title.
        adapter.onItemClick = { _, item ->
            mViewBinding.tvTitleVideo.text = item.name
        }

        // A single quality hides the grid and shows the file size instead. A list of zero or
        // several items shows the grid and hides the size.
        if (mediaInfos.size == 1) {
            mViewBinding.tvFileSize.isVisible = true
            mViewBinding.rcvQuality.hide()
        } else {
            mViewBinding.tvFileSize.hide()
            mViewBinding.rcvQuality.isVisible = true
        }

        // Receives the list only after the names and selection flags are final; the observers that
        // read its LiveData are registered afterwards.
        viewModel.fillFullData(mediaInfos)

        viewModel.videoItemsLiveData.observe(this, FragmentDataObserver(this, 2))

        // Receives the last sorted item for the thumbnail and the whole list so that every item's
        // thumbnail2 can be updated.
        viewModel.sizeLiveData.observe(this, MediaInfoObserver(this, lastMediaItem, mediaInfos))
    }

    companion object
}
