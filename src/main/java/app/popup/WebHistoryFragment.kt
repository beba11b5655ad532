/*
 * Shows the browser history in a paged list where the user can open, share, copy or delete
 * entries. setupRecyclerView starts the first load and adds an endless-scroll listener that
 * fetches further pages through the view model, while setupListeners wires the adapter callbacks.
 * Tapping an entry returns its link to the calling activity and finishes, and the child action
 * opens an options popup placed beside the anchor view. Selection mode switches the toolbar
 * between the title and a selected count with a delete button, and back leaves multi selection
 * before it finishes.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebStorage
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.bookmark.MenuClickListener
import app.bookmark.TabMenuClickListener
import app.ui2.EndlessScrollListener
import app.ui2.SelectionMode
import app.concurrent.dpToPx
import app.concurrent.launchIO
import app.concurrent.setVisible
import app.history2.SelectionState
import app.home2.TabListObserver
import app.model.LinkItem
import app.ui.binding.CardMultiRowBinding
import app.ui.binding.ListFooterBinding
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.language.ActionClickListener

class WebHistoryFragment : BaseBindingFragment<ListFooterBinding>() {
    /**
     * Resolved lazily through Koin, so the view model is created on first access.
     */
    val viewModel: WebHistoryViewModel by viewModel()
    /**
     * Serves as the list adapter and holds the selection state; its callbacks are assigned in
     * setupListeners.
     */
    val historyAdapter = SelectionState()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = ListFooterBinding.inflate(inflater, container, false)

    override fun setupRecyclerView() {
        mViewBinding.ivBack.setOnClickListener(TabMenuClickListener(this, 2))

        // Cleared before the first load so that a scroll event cannot start loadMoreHistory until
        // the flag is set true again.
        viewModel.isLoading = false
        launchIO { reloadHistory(viewModel) }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rcvHistory.layoutManager = layoutManager
        mViewBinding.rcvHistory.adapter = historyAdapter
        val endlessScrollListener =
            EndlessScrollListener(
                layoutManager,
                {
                    // The flag works as a ready signal here: a page is fetched only while it is
                    // true, and it is cleared first so that repeated scroll callbacks start at
                    // most one fetch.
                    if (viewModel.isLoading) {
                        viewModel.isLoading = false
                        launchIO {
                            loadMoreHistory(viewModel)
                        }
                    }
                },
            )
        mViewBinding.rcvHistory.addOnScrollListener(endlessScrollListener)
    }

    override fun setupListeners() {
        viewModel.historyLiveData.observe(this, TabListObserver(this, 1))

        mViewBinding.ivMore.setOnClickListener(MenuClickListener(this, 1))
        historyAdapter.onItemClick = { _, item ->
            activity?.let {
                // Only the link is returned, without the new-tab extra that the popup's onCopy
                // adds.
                val intent = Intent().apply { putExtra("EXTRA_LINK", item.link) }
                it.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
        historyAdapter.onChildClick = { viewAnchor, longPos, item ->
            val binding =
                CardMultiRowBinding.inflate(
                    LayoutInflater.from(
                        context,
                    ),
                )
            binding.apply {
                val popupOption = MediaOptionsPopup(this)
                // The listener receives this fragment so its actions can reach the activity and
                // the view model.
                popupOption.listener = HistoryOptionListener(this@WebHistoryFragment, item)
                try {
                    // offset is used as the number of option rows when estimating the popup
                    // height.
                    val numberItem = popupOption.offset
                    val location = IntArray(2).also { viewAnchor.getLocationOnScreen(it) }
                    val y = location[1]
                    val heightScreen = viewAnchor.context.resources.displayMetrics.heightPixels
                    // Height of all option rows plus a 15dp margin
                    val popupHeight =
                        viewAnchor.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_media_option) * numberItem +
                            viewAnchor.context.dpToPx(15f).toInt()
                    // When the room below the anchor's top is smaller than the popup, the popup is
                    // raised; for example, with heightScreen 2000, y 1800 and popupHeight 400, 200
                    // is below 400, so it moves up by 1400 plus the anchor height and the bottom
                    // bar size.
                    if ((heightScreen - y) < popupHeight) {
                        popupOption.showAsDropDown(
                            viewAnchor,
                            0,
                            -(
                                abs(popupHeight - y) + viewAnchor.height +
                                    viewAnchor.context.resources.getDimensionPixelSize(R.dimen.bottom_bar_size)
                            ),
                            Gravity.TOP,
                        )
                    } else {
                        // Otherwise the offset of minus the anchor height lines the popup's top up
                        // with the anchor's top.
                        popupOption.showAsDropDown(viewAnchor, 0, -viewAnchor.height, Gravity.TOP)
                    }
                } catch (e: Exception) {
                    // Any exception while measuring or showing is caught here, so the popup simply
                    // does not appear.
                    e.stackTrace[1]
                }
            }
        }
        // In MULTI mode the delete button shows and the more button hides, and more also stays
        // hidden while the list is empty; SINGLE shows the web_history title and any other mode
        // shows the selected count.
        historyAdapter.modeListener = { mode ->
            mViewBinding.ivDelete.setVisible(mode == SelectionMode.MULTI)
            mViewBinding.ivMore.setVisible(mode != SelectionMode.MULTI && historyAdapter.itemCount > 0)
            if (mode == SelectionMode.SINGLE) {
                mViewBinding.tvTitle.setText(R.string.web_history)
            } else {
                val countLabel =
                    "${historyAdapter.selectedItems.size} ${resources.getString(R.string.text_selected)}"
                mViewBinding.tvTitle.text = countLabel
            }
        }
        // Refreshes the count after each selection change, reading it from the adapter's
        // selectedItems rather than from the items argument.
        historyAdapter.selectionListener = { items ->
            val countLabel =
                "${historyAdapter.selectedItems.size} ${resources.getString(R.string.text_selected)}"
            mViewBinding.tvTitle.text = countLabel
        }
        mViewBinding.ivDelete.setOnClickListener(ActionClickListener(this, 1))
    }

    // Clears the WebView storage and every stored history entry.
    fun clearAllHistory() {
        // Clears all WebStorage data held by web pages, such as local storage, before the history
        // rows are removed.
        WebStorage.getInstance().deleteAllData()
        launchIO { deleteAllHistory(viewModel) }
    }

    // Deletes the given entries and leaves multi selection.
    fun deleteSelectedItems(items: ArrayList<LinkItem>) {
        // The deletion runs in the background while the selection mode resets at once, without
        // waiting for the deletion to finish.
        launchIO { deleteHistoryItems(items, viewModel) }
        historyAdapter.applySelectionMode(SelectionMode.SINGLE)
    }

    override fun handleBackPress() {
        // In MULTI mode back only leaves selection; in any other mode it finishes the activity.
        val shouldFinish =
            if (historyAdapter.selectionMode == SelectionMode.MULTI) {
                historyAdapter.applySelectionMode(SelectionMode.SINGLE)
                false
            } else {
                true
            }
        if (shouldFinish)
            activity?.finish()
    }

    override fun onVisible() {
    }

    /**
     * Always true, so handleBackPress decides between leaving selection and finishing.
     */
    override fun consumesBackPress() = true

    // Runs when the user confirms clearing the whole history.
    class ClearAllHistoryAction(private val fragment: WebHistoryFragment) : (() -> Unit) {
        override fun invoke() {
            fragment.clearAllHistory()
        }
    }

    // Runs when the user confirms deleting the selected entries.
    class DeleteSelectedAction(
        private val fragment: WebHistoryFragment,
        private val items: List<LinkItem>,
    ) : (() -> Unit) {
        override fun invoke() {
            // Copies the items into a new ArrayList because deleteSelectedItems takes an
            // ArrayList.
            fragment.deleteSelectedItems(ArrayList(items))
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
