/*
 * Shows downloaded media in a RecyclerView and connects its row actions, multi-selection, sorting,
 * private-folder access and audio-conversion progress to LibraryViewModel. setupViews installs the
 * adapter listeners and LiveData observers. initData registers this fragment on EventBus, starts
 * the first refresh and diffs every mediasLiveData emission into the adapter's own item list;
 * onDestroyView unregisters it. Most user actions run through runAction or AdGateManager as action
 * objects that hold this fragment and the item. dialogProgress is only assigned at the end of
 * initData, so it must exist before the resource observer receives any progress, or the lateinit
 * access throws.
 */
package app.library.jobs

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LibraryAdapter
import adapters.MediaActionListener
import adapters.MediaDiffCallback
import ads.AdGateManager
import ads.NativeAdManager
import app.base.BaseBindingFragment
import app.browser.ui.BrowserUtils
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.PrivateActivity
import app.ui2.EndlessScrollListener
import app.ui2.SelectionMode
import app.ui.binding.ListScreenBinding
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.dialog.ConvertProgressDialog as ProgressDialog
import app.dialog.SortDialog
import app.download.event.DownloadEvent
import app.download.event.ExitConfirmEvent
import events.DownloadStateEvent
import app.media2.MediaItem
import app.media2.RenameDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel
import download3.ProgressStep as ProgressStatus
import resource.ResourceStatus
import app.prefs.AppSettings
import app.prefs.PinStep
import app.module.MediaIntentHelper
import app.concurrent.formatFileSize
import app.concurrent.getAvailableStorageSize
import app.concurrent.getTotalStorageSize
import app.concurrent.isWebUrl
import app.concurrent.launchIO
import app.concurrent.onSingleClick
import app.concurrent.setVisible
import app.concurrent.trimAfterExtension
import app.event.EventGoToWebsite

class LibraryFragment : BaseBindingFragment<ListScreenBinding>() {

    /**
     * Resolved through Koin on first access; LazyThreadSafetyMode.NONE has no locking, so the
     * first access must happen on one thread, normally the main thread.
     */
    val viewModel: LibraryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * The mediasLiveData observer changes this adapter's items list in place, so the adapter and
     * the diff always share one list instance.
     */
    val adapter: LibraryAdapter by lazy {
        LibraryAdapter()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding {
        return ListScreenBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        adapter.actionListener = object : MediaActionListener {

            override fun onAdGateItem(item: MediaItem) {
                runAction {
                    AdGateManager.instance().showAdGate(requireActivity(), MoveMediaAction(this@LibraryFragment, item))
                }
            }

            override fun onAdShowItem(item: MediaItem) {
                runAction {
                    // If the fragment is detached, context is null and the tap does nothing;
                    // otherwise the confirm dialog receives the delete action for this item.
                    context?.let { ConfirmDialog(it).show(DeleteViewModelMediaAction(this@LibraryFragment, item)) }
                }
            }

            override fun onShareItem(item: MediaItem) {
                runAction {
                    context?.let { context ->
                        RenameDialog(context).also {
                            it.actionListener = PerformRenameFileAction(this@LibraryFragment, item)
                        }
                            .show(item.fileName.trimAfterExtension(item.fileExtension))
                    }
                }
            }

            override fun onPinItem(item: MediaItem) {
                runAction {
                    // While no PIN exists yet, PrivateActivity opens in set-PIN mode and
                    // PinSetResultAction handles the result; in every other PIN step the item goes
                    // straight to the private list.
                    if (AppSettings.currentPinStep() == PinStep.STEP_SET_NEW_PIN) {
                        val callback = PinSetResultAction(this@LibraryFragment, item)
                        val intent = Intent(context, PrivateActivity::class.java)
                            .apply {
                                putExtra("extra_set_pin", true)
                            }
                        // Request code 55 is also used by openBelriTo.
                        startForResult(intent, 55, callback, null)
                    } else {
                        // A single item is wrapped in a list so it uses the same view-model entry
                        // point as a multi-selection.
                        viewModel.addPrivateFiles(mutableListOf(item))
                    }
                }
            }

            override fun onOpenFileItem(item: MediaItem) {
                runAction {
                    MediaIntentHelper.shareMedia(this@LibraryFragment, item)
                }
            }

            override fun onOpenLinkItem(item: MediaItem) {
                // Unlike the other actions, this one skips runAction; a linkPage that fails
                // isWebUrl is silently ignored.
                item.linkPage
                    .takeIf { it.isWebUrl() }?.let { url ->
                        EventBus.getDefault().post(EventGoToWebsite(url, null))
                    }
            }

            override fun onInfoItem(item: MediaItem) {
                // The second callback copies item.filePath to the clipboard and checks context
                // again, because the dialog may outlive the fragment's attachment.
                MessageDialog(requireContext()).show(
                    {},
                    {
                        context?.let {
                            BrowserUtils.copyToClipboard(
                                it,
                                item.filePath,
                                getString(R.string.copied)
                            )
                        }
                    },
                    title = getString(R.string.popup_download_path),
                    message = item.filePath,
                    positiveText = getString(R.string.item_copy)
                )
            }

        }

        adapter.itemClickListener = { _, item ->
            runAction(ItemClickAction(this, item))
        }

        // Only a success that carries data is dispatched on statusProgress; a success without data
        // and any status other than error are ignored. A null progress value is shown as 0.
        viewModel.resourceLiveData.observe(this) {
            when {
                it.status == ResourceStatus.STATE_SUCCESS && it.data != null -> {
                    when (it.data?.statusProgress) {
                        ProgressStatus.PROGRESS -> {
                            dialogProgress.updateProgress(it.data?.progress ?: 0)
                        }
                        ProgressStatus.FORCE_STOP -> {
                            dialogProgress.dismiss()
                        }
                        // A finished conversion refreshes the list, pushes the last progress value,
                        // closes the dialog and shows the conversion-succeeded toast.
                        ProgressStatus.COMPLETE -> {
                            viewModel.refreshData()
                            dialogProgress.updateProgress(it.data?.progress ?: 0)
                            dialogProgress.dismiss()
                            showToast(getString(com.dorvetor.videodownloader.R.string.convert_audio_succeed))
                        }
                        ProgressStatus.START -> {
                            dialogProgress.updateProgress(it.data?.progress ?: 0)
                        }
                        else -> {
                        }
                    }
                }
                // A conversion error shows the failure toast and closes the progress dialog,
                // whatever step it had reached.
                it.status == ResourceStatus.STATE_ERROR -> {
                    showToast(getString(com.dorvetor.videodownloader.R.string.convert_audio_fail))
                    dialogProgress.dismiss()
                }
            }
        }
        // Refreshing after the sort dialog lets the view model reload the list in the newly chosen
        // order.
        mViewBinding.ivSort.setOnClickListener {
            SortDialog(requireContext()).show {
                viewModel.refreshData()
            }
        }
        mViewBinding.ivPrivate.onSingleClick {
            // Once a PIN is already set, opening the private folder first passes through the ad
            // gate; before that it opens directly.
            if (AppSettings.currentPinStep() == PinStep.STEP_ENTER_PIN) {
                AdGateManager.instance().showAdGate(requireActivity(), OpenBelriToAction(this))
            } else {
                openBelriTo()
            }
        }
        mViewBinding.ivPrivateMulti.onSingleClick {
            val selectedItems = adapter.getSelectedItems()
            // The multi-select private button acts only in MULTI mode with at least one selected
            // item; otherwise the click is dropped.
            if (adapter.selectionMode == SelectionMode.MULTI && selectedItems.isNotEmpty()) {
                runAction(ListAction(this, selectedItems))
            }
        }
        // MULTI mode shows select-all, storage, delete and multi-private and hides private and
        // sort. The title then counts selections, for example 3 selected gives "3 " followed by
        // text_selected.
        adapter.selectionModeListener = { mode ->
            mViewBinding.ivSelectedAll.setVisible(mode == SelectionMode.MULTI)
            mViewBinding.tvStorage.setVisible(mode == SelectionMode.MULTI)
            mViewBinding.ivDelete.setVisible(mode == SelectionMode.MULTI)
            mViewBinding.ivPrivateMulti.setVisible(mode == SelectionMode.MULTI)
            mViewBinding.ivPrivate.setVisible(mode != SelectionMode.MULTI)
            mViewBinding.ivSort.setVisible(mode != SelectionMode.MULTI)
            if (mode == SelectionMode.SINGLE) {
                mViewBinding.tvTitle.text = title
            } else {
                mViewBinding.tvTitle.text =
                    adapter.getSelectedItems().size.toString() + " " + resources.getString(R.string.text_selected)
            }
        }
        // Called on every selection change so the count in the title stays current while in multi
        // mode.
        adapter.selectedItemsListener = {
            mViewBinding.tvTitle.text =
                adapter.getSelectedItems().size.toString() + " " + resources.getString(R.string.text_selected)
        }
        mViewBinding.ivDelete.setOnClickListener {
            runAction {
                val selectedItems = adapter.getSelectedItems()
                // The same MULTI-and-non-empty guard as the private button, so delete never shows
                // a confirmation for an empty selection.
                if (adapter.selectionMode == SelectionMode.MULTI && selectedItems.isNotEmpty()) {
                    ConfirmDialog(requireContext()).show(
                        DeleteSelectedAction(this, selectedItems),
                        message = resources.getString(R.string.do_you_want_to_delete_this_items),
                        negativeText = resources.getString(R.string.common_cancel),
                        positiveText = resources.getString(R.string.confirm)
                    )
                }
            }
        }
        mViewBinding.ivSelectedAll.setOnClickListener {
            adapter.selectAll()
        }
        // Both observers receive this fragment and are bound to its lifecycle, so they stop with
        // it.
        viewModel.deleteResultLiveData.observe(this, DeleteResultObserver(this))
        viewModel.privateResultLiveData.observe(this, PrivateResultObserver(this))
    }

    /**
     * Every true emission redraws the whole list so rows reserved for the native ad can bind the
     * loaded ad; false emissions change nothing.
     */
    override fun loadNativeAd() {
        val ad = NativeAdManager.instance()
        ad.load()
        ad.showAdLiveData.observe(this) {
            if (it) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        viewModel.refreshData()
        mViewBinding.tvTitle.text = title
        mViewBinding.tvEmpty.text = resources.getString(R.string.empty_no_file_downloaded)
        viewModel.mediasLiveData.observe(this) { medias ->
            val items = adapter.items

            val newItems = (medias.data ?: emptyList()).toMutableList()

            // The diff is computed while items still holds the old contents. The list is then
            // replaced before dispatchUpdatesTo, so the adapter already holds the new data when
            // the change notifications reach it.
            DiffUtil.calculateDiff(MediaDiffCallback(newItems, items))
                .apply {
                    items.clear()
                    items.addAll(newItems)
                }.dispatchUpdatesTo(adapter)

            // An empty list or one made of a single ad row counts as empty; for example [ad] shows
            // lnEmpty, but [ad, ad] does not.
            mViewBinding.lnEmpty.setVisible(
                newItems.isEmpty() || newItems.size == 1 && newItems[0].isAdsItem
            )

            // Only ads in the list count as having no downloaded files
            mViewBinding.lnHowToDownload.setVisible(newItems.all { item -> item.isAdsItem })

            updateStorageText()
        }
        mViewBinding.lnHowToDownload.onSingleClick {
            startActivity(TutorialActivity.newIntent(context, isTwitter = false, fromHelp = true))
        }
        mViewBinding.rcvMediaLibrary.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rcvMediaLibrary.adapter = adapter
        mViewBinding.rcvMediaLibrary.addOnScrollListener(
            EndlessScrollListener(
                mViewBinding.rcvMediaLibrary.layoutManager as LinearLayoutManager,
                {
                    val model = viewModel
                    // dataLoaded is cleared before the IO launch so further scroll callbacks start
                    // no overlapping loads; paging resumes only once dataLoaded is true again.
                    if (model.dataLoaded) {
                        model.dataLoaded = false
                        launchIO {
                            model.loadMoreMedias()
                        }
                    }
                }
            )
        )
        // The progress dialog needs a live context, so it is built here rather than when the
        // fragment is constructed.
        dialogProgress = ProgressDialog(requireContext())
    }

    override fun loadAd() {
        NativeAdManager.instance().load()
    }

    override fun refreshAd() {
        NativeAdManager.instance().load()
    }

    /**
     * While the media list is visible in multi-select, the first back press only returns to single
     * selection and consumes the press. Otherwise an ExitConfirmEvent is posted.
     */
    override fun onBackPressed() {
        var canGoBack = true
        // isAdded guards the binding access. Only a visible media frame in MULTI mode consumes the
        // press.
        if (isAdded) {
            if (mViewBinding.frameMedias.visibility == View.VISIBLE) {
                if (adapter.selectionMode == SelectionMode.MULTI) {
                    adapter.changeSelectionMode(SelectionMode.SINGLE)
                    canGoBack = false
                }
            }
        }
        if (canGoBack) EventBus.getDefault().post(ExitConfirmEvent())
    }

    override fun hasCustomBackPress(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in initData, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        updateStorageText()
        // Coming back to the screen always leaves multi-select, and the storage text is recomputed
        // because free space may have changed elsewhere.
        adapter.changeSelectionMode(SelectionMode.SINGLE)
    }

    @Subscribe
    fun onUpdateData(event: DownloadEvent) {
        // viewModel is read into a local before launchIO, so the unsynchronized lazy is resolved
        // on the calling thread and not inside the IO coroutine.
        val model = viewModel
        launchIO {
            model.handleDownloadEvent(event)
        }
    }

    @Subscribe
    fun onUpdateData(event: DownloadStateEvent) {
        // Every download state change triggers a full refresh, not an incremental update.
        viewModel.refreshData()
    }

    private val title: String
        get() = resources.getString(R.string.title_library)

    /**
     * Java callers reach this as titleText().
     */
    @JvmName("titleText")
    fun getTitle(): String = title

    fun openBelriTo() {
        // Opens PrivateActivity in enter-PIN mode with a no-op result callback; it shares request
        // code 55 with the set-PIN flow.
        Intent(context, PrivateActivity::class.java).apply {
            putExtra("extra_set_pin", false)
        }.also {
            startForResult(it, 55, { _, _ -> }, null)
        }
    }

    lateinit var dialogProgress: ProgressDialog

    private fun updateStorageText() {
        val totalSize = getTotalStorageSize()
        val availSize = getAvailableStorageSize()
        // Used space is derived as total minus available. For example, 64 GB total and 20 GB free
        // give 44 GB used, shown as the formatted used size, "/", the formatted total, and
        // has_been_used appended with no separator.
        val usedSize = totalSize - availSize
        val text = buildString {
            append(usedSize.formatFileSize())
            append("/")
            append(totalSize.formatFileSize())
            append(getString(R.string.has_been_used))
        }
        mViewBinding.tvStorage.text = text
    }
}
