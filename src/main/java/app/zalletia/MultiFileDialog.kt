/*
 * Shows a bottom sheet where the user picks which media files to download. The list arrives
 * through fragment arguments and is shown in the adapter at once. It is then handed to
 * DialogMultiViewModel, whose state reaches the adapter through MediaInfoObserver. Adapter
 * selection changes drive the Download button and the select-all checkbox, and SelectAllListener
 * pushes the checkbox back into the adapter. onSdCardGranted queues the selected items and closes
 * the sheet.
 */
package app.zalletia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdManager
import app.concurrent.hide
import app.concurrent.setVisible
import app.ui.media.MediaItemAdapter
import app.browser.ui.DispatchClickListener
import app.module.PendingQueue
import app.media.MediaInfo
import app.ui.binding.ZalleTiaBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.widget.dialogdownload.zalletia.DialogMultiViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiFileDialog : BottomSheetDialogFragment() {

  private lateinit var mViewBinding: ZalleTiaBinding
  /**
   * Replaced in onViewCreated, then given to both the adapter and the view model.
   */
  private var mediaInfos: ArrayList<MediaInfo> = arrayListOf()

  /**
   * Created lazily. MediaInfoObserver and SelectAllListener reach this same instance through the
   * fragment.
   */
  val adapter by lazy { MediaItemAdapter() }
  private val viewModel: DialogMultiViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mViewBinding = ZalleTiaBinding.inflate(inflater, container, false)
    return mViewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Missing arguments fall back to an empty list, so the sheet opens with no rows.
    mediaInfos = arguments?.getParcelableArrayList(ARG_MEDIA_INFO) ?: arrayListOf()
    val native = NativeAdManager.newIntance()
    native.load()

    if (!ConfigManager.instance.getConfigRemote().isFacebookEnabled()) {
      mViewBinding.frameAds.hide()
    }

    // Shows the native ad in the ad frame each time it reports loaded. Using the fragment as owner
    // stops delivery once the fragment is destroyed.
    native.adLoaded.observe(this) {
      native.show(requireContext(), mViewBinding.frameAds)
    }

    (dialog as? BottomSheetDialog)?.behavior?.apply {
      isFitToContents = true
      state = BottomSheetBehavior.STATE_EXPANDED
    }

    mViewBinding.ivClose.setOnClickListener {
      dismiss()
    }

    mViewBinding.rcvQuality.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    mViewBinding.rcvQuality.adapter = adapter

    // Resets every item and disables Download, so the sheet opens with nothing chosen even if the
    // caller passed items already selected.
    mediaInfos.forEach {
      it.selected = false
    }
    mViewBinding.tvDownload.isEnabled = false

    adapter.setItems(mediaInfos)
    // Download is enabled only when something is selected. Select-all is checked only when the
    // selection covers every adapter item: with 3 items, 3 selected checks it and 2 unchecks it.
    adapter.onSelectionChanged = { item ->
      mViewBinding.tvDownload.isEnabled = item.isNotEmpty()
      // Detach the listener so syncing the check state doesn't re-run select all
      mViewBinding.cbSelectAll.setOnCheckedChangeListener(null)
      mViewBinding.cbSelectAll.isChecked = item.size == adapter.items.size
      mViewBinding.cbSelectAll.setOnCheckedChangeListener(SelectAllListener(this))
    }
    mViewBinding.cbSelectAll.setOnCheckedChangeListener(SelectAllListener(this))
    // Select-all is shown only when there are two or more files.
    mViewBinding.cbSelectAll.setVisible(mediaInfos.size > 1)

    mViewBinding.tvDownload.setOnClickListener(DispatchClickListener(this, 4))

    // The list set earlier stays on screen until the state emits a replacement.
    viewModel.fillFullDataMedia(mediaInfos)

    viewModel.state.observe(this, MediaInfoObserver(this))
  }

  /**
   * Runs once the storage permission is granted: the selected files are queued for download.
   */
  fun onSdCardGranted() {
    // Queues whatever the adapter reports as selected at the moment of the call. requireActivity
    // throws if the fragment is no longer attached.
    PendingQueue.addAll(requireActivity(), adapter.selected())
    dismiss()
  }

  companion object {

    private const val ARG_MEDIA_INFO = "arg_media_info"

    /**
     * The list goes into the arguments Bundle under ARG_MEDIA_INFO, which onViewCreated reads
     * back.
     */
    fun newInstance(selected: ArrayList<out MediaInfo>) = MultiFileDialog().apply {
      arguments = bundleOf(ARG_MEDIA_INFO to selected)
    }
  }
}
