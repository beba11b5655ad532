/*
 * Shows bookmarks in a vertical list that loads more pages as it scrolls and returns a tapped
 * bookmark to the calling activity. Data flows from the view model's bookmarksLiveData through
 * MediaListObserver into the adapter. The adapter's mode and selection callbacks keep the header
 * text and toolbar buttons in step, and back first leaves multi-selection before it closes the
 * screen. Deletion of selected items runs through DeleteBookmarksAction.
 */
package app.bookmark

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.BookmarkAdapter
import app.base.BaseBindingFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import app.ui2.EndlessScrollListener
import app.ui2.SelectionMode
import app.ui.binding.BookmarkOptionBinding
import app.ui.binding.PanelRecyclerBinding
import app.ui.click.TutorialCloseListener
import app.concurrent.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookmarkFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Supplied lazily by Koin and shared with the popup listener and delete action through this
     * property.
     */
    val viewModel: BookmarkViewModel by viewModel()
    val adapter = BookmarkAdapter()

    override fun onBackPressed() {
        // Multi-selection is left first; only a second press closes the screen
        val isBackPressHandled = if (adapter.selectionMode == SelectionMode.MULTI) {
            adapter.changeSelectionMode(SelectionMode.SINGLE)
            true
        } else {
            false
        }
        if (!isBackPressHandled) {
            activity?.finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding = PanelRecyclerBinding.inflate(inflater, group, false)

    /**
     * The list is wired to the adapter before the observer is registered, and refreshBookmarkData
     * runs last so the first page has somewhere to go.
     */
    override fun setupContent() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.run {
            this as PanelRecyclerBinding
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }

        viewModel.bookmarksLiveData.observe(this, MediaListObserver(this))

        (binding as PanelRecyclerBinding).recyclerView.addOnScrollListener(EndlessScrollListener(layoutManager, {
            viewModel.loadMoreBookmarkData()
        }))
        viewModel.refreshBookmarkData()
    }

    override fun setupListeners() {
        (binding as PanelRecyclerBinding).imageView.setOnClickListener {
            onBackPressed()
        }
        // Bookmark is Parcelable, so it can go into the result Intent under
        // "extra_result_bookmark" before the activity finishes.
        adapter.singleClickListener = { _, bookmark ->
            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("extra_result_bookmark", bookmark)
            })
            activity?.finish()
        }
        adapter.selectionChangedListener = {
            binding.run {
                this as PanelRecyclerBinding
                // Builds a header such as "3 " followed by the selected-text string.
                textView.text = adapter.selectedItems.size.toString().plus(" ").plus(resources.getString(R.string.text_selected))
            }
        }
        adapter.selectionModeListener = { mode ->
            binding.run {
                this as PanelRecyclerBinding
                // In MULTI mode imageView4 and imageView2 appear and imageView3 hides; in SINGLE
                // mode the reverse applies and the title comes back.
                imageView4.setVisible(mode == SelectionMode.MULTI)
                imageView2.setVisible(mode == SelectionMode.MULTI)
                imageView3.setVisible(mode != SelectionMode.MULTI)
                if (mode == SelectionMode.SINGLE) {
                    textView.setText(R.string.sc_title_bookmark)
                } else {
                    textView.text = adapter.selectedItems.size.toString().plus(" ").plus(resources.getString(R.string.text_selected))
                }
            }
        }
        (binding as PanelRecyclerBinding).imageView3.setOnClickListener {
            adapter.changeSelectionMode(SelectionMode.MULTI)
        }
        // Selects every bookmark, or clears them all when every one is already selected.
        (binding as PanelRecyclerBinding).imageView4.setOnClickListener(TutorialCloseListener(this, 1))
        // Asks before deleting the selected bookmarks.
        (binding as PanelRecyclerBinding).imageView2.setOnClickListener(ClickHandler(this, 0))
        // Opens an options popup anchored to the tapped row, with a listener bound to that row's
        // bookmark.
        adapter.itemClickListener = { view, _, bookmark ->
            MediaOptionsPopup(
                viewBinding = BookmarkOptionBinding.inflate(LayoutInflater.from(context))).apply {
                listener = BookmarkActionListener(
                    fragment = this@BookmarkFragment,
                    bookmark = bookmark
                )
            }.showAnchored(viewAnchor = view)
        }
    }

    override fun setupObservers() {

    }

    /**
     * Tells the base class to send back presses to onBackPressed.
     */
    override fun handlesBackPress(): Boolean = true

    /**
     * A Function0, so it can be passed as a plain callback; after deleting, it returns the adapter
     * to SINGLE mode, which fires selectionModeListener and restores the title.
     */
    class DeleteBookmarksAction(private val fragment: BookmarkFragment, private val items: ArrayList<Bookmark>) : Function0<Unit> {
        override fun invoke() {
            fragment.viewModel.deleteBookmarks(items)
            fragment.adapter.changeSelectionMode(SelectionMode.SINGLE)
        }
    }
}
