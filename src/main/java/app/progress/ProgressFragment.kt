/*
 * Shows the in-progress downloads and turns row actions into commands for DownloadService. Each
 * itemsState emission is diffed into the adapter, toggles the empty-state views and posts a count
 * of active downloads on EventBus. Pause, resume and delete each put a one-item list in a
 * PendingQueue field, then start the service with a matching action number. Item events from
 * EventBus trigger a refetch, which comes back through itemsState, and a completed item also gets
 * a snackbar.
 */
package app.progress

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdManager2
import app.base.BaseBindingFragment
import app.ui2.SelectionMode
import app.ui2.SnackbarHolder
import app.database.DownloadStatus
import app.download.event.ExitConfirmEvent
import app.download.event.DownloadCountEvent
import app.download.event.DownloadItemEvent
import app.download.event.NetworkStatus
import app.download.event.NetworkStatusEvent
import app.dialog.ConfirmDialog
import app.model.VideoItem
import app.module.MediaIntentHelper
import app.module.PendingQueue
import app.download.list.DownloadAdapter
import app.download.list.DownloadDiffCallback
import app.download.toVideoItem
import app.ui.binding.ConstraintListBinding
import app.concurrent.onClick
import app.concurrent.setVisible
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.service.DownloadService
import com.dorvetor.videodownloader.ui.progress.ProgressViewModel
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgressFragment: BaseBindingFragment<ConstraintListBinding>() {

    companion object

    private val viewModel: ProgressViewModel by viewModel()
    val adapter = DownloadAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConstraintListBinding =
        ConstraintListBinding.inflate(inflater, container, false)

    override fun setupObservers() {
        val nativeAdManager = NativeAdManager2.getInstance()
        nativeAdManager.loadAd()
        // A true value rebinds every row; false is ignored.
        nativeAdManager.adUpdated.observe(this) { isUpdate ->
                if (isUpdate) {
                    adapter.notifyDataSetChanged() // Cập nhật lại RecyclerView
                }
        }

        viewModel.itemsState.observe(this) { resource ->
            resource.data?.let { newList ->
                val list = ArrayList<VideoItem?>(newList)
                // The diff must be calculated before the clear below, while adapter.items still
                // holds the old rows.
                val diffCallback = DownloadDiffCallback(list, adapter.items)
                val diffResult = DiffUtil.calculateDiff(diffCallback)

                // The adapter's backing list is replaced in place before dispatch, so the notified
                // positions match the contents it will bind.
                val items = adapter.items // Get current list
                items.clear()
                items.addAll(list)

                diffResult.dispatchUpdatesTo(adapter) // Apply all updates at once
            }

            // Empty state is shown only when every item is a placeholder entry
            val isVisible: Boolean = resource.data?.filter { it.id != Int.MIN_VALUE }?.isEmpty() ?: false
            // If data is null the result is false, so both empty-state views stay hidden.
            mViewBinding!!.lnEmpty.setVisible(isVisible)
            mViewBinding!!.lnHowToDownload.setVisible(isVisible)

            // Send updated event
            resource.data?.let { items ->
                val downloadingCount = items.count { it.isDownloading }
                // For example, three rows with two downloading post a count of 2; this is posted
                // on every emission, even when the count is unchanged.
                EventBus.getDefault().post(DownloadCountEvent(downloadingCount))
            }
        }

        mViewBinding!!.lnHowToDownload.onClick {
            startActivity(TutorialActivity.newIntent(context, isTwitter = false, fromHelp = true))
        }

        adapter.listener = object : DownloadAdapter.ItemActionListener {
            override fun onItemClick(item: VideoItem) {
                // Deletion runs only after the user confirms in the dialog, while pause and resume
                // act at once.
                ConfirmDialog(context!!).apply { onConfirm = {
                    val context = context
                    val items = arrayListOf(item)
                    if (context != null) {
                        // Action 4 pairs with PendingQueue.deleteItems, which is set before
                        // startService so the field already holds the item when the service is
                        // started.
                        val intent = Intent(context, DownloadService::class.java)
                        intent.putExtra("extra_action", 4)
                        PendingQueue.deleteItems = items
                        context.startService(intent)
                    }
                } }.show()
            }

            override fun onResume(item: VideoItem) {
                // The local shadows the fragment's context; a null value, as when the fragment is
                // detached, skips the command without any message.
                val context = context
                val items = arrayListOf(item)
                if (context != null) {
                    val intent = Intent(context, DownloadService::class.java)
                    // Action 3 pairs with PendingQueue.resumeAllList; the extra value and the
                    // queue field must match.
                    intent.putExtra("extra_action", 3)
                    PendingQueue.resumeAllList = items
                    context.startService(intent)
                }
            }

            override fun onPause(item: VideoItem) {
                val context = context
                val items = arrayListOf(item)
                if (context != null) {
                    val intent = Intent(context, DownloadService::class.java)
                    // Action 2 pairs with PendingQueue.pauseItems.
                    intent.putExtra("extra_action", 2)
                    PendingQueue.pauseItems = items
                    context.startService(intent)
                }
            }
        }

        mViewBinding!!.ivOption.setOnClickListener(MenuClickListener(this, 0))
    }

    override fun setupRecyclerView() {
        mViewBinding!!.rcvProgress.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mViewBinding!!.rcvProgress.adapter = adapter
        // Removing the animator turns off change animations, so frequent progress updates do not
        // make rows flash.
        mViewBinding!!.rcvProgress.itemAnimator = null
        // The first fetch runs after the adapter is attached, and its result arrives through the
        // itemsState observer.
        viewModel.fetchDownloadingItems()
    }

    override fun exitMultiSelect() {
        var isPassed = true
        // In multi-select, the first back action only leaves selection mode; ExitConfirmEvent
        // is posted only when already in single mode.
        if (adapter.selectionMode == SelectionMode.MULTI) {
            adapter.selectionMode = SelectionMode.SINGLE
            // Clearing the ids means a later return to multi-select starts with nothing selected;
            // notifyDataSetChanged redraws every row in the new mode.
            adapter.selectedIds.clear()
            adapter.notifyDataSetChanged()
            isPassed = false
        }

        if (isPassed) {
            EventBus.getDefault().post(ExitConfirmEvent())
        }
    }

    override fun preloadNativeAd() {
        // Preloading and refreshing both just call loadAd on the shared instance.
        NativeAdManager2.getInstance().loadAd()
    }

    override fun refreshNativeAd() {
        NativeAdManager2.getInstance().loadAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNetwork(event: NetworkStatusEvent) {
        // Only the not-connected status shows a message; other statuses are ignored.
        if (event.newtWorkStatus == NetworkStatus.NETWORK_STATUS_NOT_CONNECTED) {
            showMessage(getString(R.string.internet_disconnect))
        }
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDownloadData(event: DownloadItemEvent) {
        // Every item event refetches the whole list, whatever the event carries.
        viewModel.fetchDownloadingItems()

        // A null downloadItem or any status other than COMPLETED skips the snackbar.
        if (event.downloadItem?.status == DownloadStatus.COMPLETED) {
            // The snackbar callback passes an id to fetchMedia, and the observer below opens the
            // media that statusState carries.
            SnackbarHolder.showDownloadCompleteSnackBar(mViewBinding!!.root, requireContext(), event.downloadItem!!.toVideoItem()) { id ->
                viewModel.fetchMedia(id)
            }

            viewModel.statusState.observe(this) { resource ->
                resource.data?.let { MediaIntentHelper.openMedia(this, it) }
            }
        }

        // Regardless of the event's content, a message is shown whenever isConnected() returns
        // false.
        if (!isConnected()) {
            showMessage(getString(R.string.internet_disconnect))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here ends event delivery once the view is gone, since the handlers reach
        // mViewBinding.
        EventBus.getDefault().unregister(this)
    }
}
