/*
 * Shows a selectable list of private-file candidates loaded by ChoosePrivateViewModel. It diffs
 * each published list into the adapter and asks for another page as the user scrolls toward the
 * end. Between init and onDestroy it listens on EventBus for DownloadEvent and forwards each event
 * to the view model. Tapping the multi-action button with a selection requests storage permission
 * through a LockDialogListener, whose confirmation hands the selection to the view model. When the
 * view model posts to finished, the screen closes.
 */
package com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import activity.BaseBindingActivity
import app.download.event.DownloadEvent
import app.privatefiles.PrivateFileAdapter
import databinding.ActivityChoosePrivateBinding
import app.ui.click.DialogActionClickListener
import app.ui.click.MultiActionClickListener
import app.ui2.EndlessScrollListener
import app.mediaList.MediaDiffCallback as PrivateFileDiffCallback
import app.dialog.MessageDialog as ActivityDialog
import app.concurrent.setVisible
import app.concurrent.setOnClick
import com.dorvetor.videodownloader.R

class ChoosePrivateActivity : BaseBindingActivity<ActivityChoosePrivateBinding>() {

    val viewModel: ChoosePrivateViewModel by viewModel()
    val adapter: PrivateFileAdapter by lazy { PrivateFileAdapter() }

    override fun getLayoutResId(): Int = R.layout.activity_choose_private

    override fun createBinding(inflater: LayoutInflater): ActivityChoosePrivateBinding =
        ActivityChoosePrivateBinding.inflate(inflater)

    override fun init() {
        // Registered here and unregistered in onDestroy, so onUpdateData receives DownloadEvent
        // posts only while the activity exists.
        EventBus.getDefault().register(this)
        viewModel.loadData()

        mViewBinding.ivBack.setOnClickListener(DialogActionClickListener(this, 2))

        // Starts at zero; the selection listener rewrites this text as items are picked.
        mViewBinding.tvTitle.text = "0 " + resources.getString(R.string.text_selected)

        mViewBinding.tvEmpty.text = resources.getString(R.string.empty_no_file_downloaded)

        // The diff is computed before the adapter's items are replaced, so the callback still sees
        // the old contents. The posted data is copied into a new list, so the adapter never shares
        // it.
        viewModel.medias.observe(this) { medias ->
            val list = ArrayList(medias.data ?: arrayListOf())
            val diffCallback = PrivateFileDiffCallback(list, adapter.items)
            val result = DiffUtil.calculateDiff(diffCallback)
            adapter.items.apply {
                clear()
                addAll(list)
            }
            result.dispatchUpdatesTo(adapter)
            // The empty view also shows when the only entry is an ads item, so a list holding just
            // one ads item counts as empty.
            mViewBinding.lnEmpty.setVisible(list.isEmpty() || (list.size == 1 && list[0].adsItem))
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rcvMediaLibrary.layoutManager = layoutManager
        mViewBinding.rcvMediaLibrary.adapter = adapter

        ActivityDialog(this)

        // The listener gets the layout manager, a callback that asks the view model for more, and
        // 4; loadMore itself does nothing unless needsRefresh is set.
        mViewBinding.rcvMediaLibrary.addOnScrollListener(EndlessScrollListener(
                layoutManager,
                {
                    viewModel.loadMore()
                },
                4
            ))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onUpdateData(event: DownloadEvent) {
        viewModel.updateData(event)
    }

    override fun initListener() {
        // Nothing happens without a selection; otherwise the current selection is captured now and
        // handed to the permission callback.
        mViewBinding.ivPrivateMulti.setOnClick {
            val selectedMedias = adapter.getSelectedItems()
            if (selectedMedias.isNotEmpty()) {
                this@ChoosePrivateActivity.requestStoragePermission(
                    LockDialogListener(this@ChoosePrivateActivity, selectedMedias)
                )
            }
        }

        viewModel.finished.observe(this) {
            finish()
        }

        // The count comes from getSelectedItems rather than the callback argument, e.g. three
        // picks show 3 followed by the selected label.
        adapter.selectionListener = { items ->
            mViewBinding.tvTitle.text = adapter.getSelectedItems().size.toString() + " " + resources.getString(R.string.text_selected)
        }

        mViewBinding.ivSelectedAll.setOnClickListener(MultiActionClickListener(this, 3))
    }
}
