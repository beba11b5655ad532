/*
 * Handles the actions chosen in a bookmark's options popup for one bookmark on the home screen.
 * The link actions use the fragment's context or its loadUrl, and most of them then close the
 * drawer. Reordering and deleting pass the bookmark and the fragment's bookmarkViewModel to a
 * coroutine class that runs through launchIO.
 */
package app.home2

import app.bookmark.Bookmark
import app.bookmark.DeleteBookmarksContinuation
import app.bookmark.MediaOptionsPopup
import app.bookmark.MoveDownPositionCoroutine
import app.bookmark.MoveUpPositionCoroutine
import app.browser.ui.BrowserUtils
import app.concurrent.launchIO
import com.dorvetor.videodownloader.R

class BookmarkActionListener(
    private val fragment: HomeWrapFragment,
    private val bookmark: Bookmark
) : MediaOptionsPopup.ActionListener {

    override fun onShare() {
        // With no context the share is skipped, but the drawer below is still closed.
        fragment.context?.let {
            BrowserUtils.shareText(it, bookmark.link)
        }

        // mViewBinding is forced with !!, so this throws if the fragment's view binding has been
        // cleared.
        fragment.mViewBinding!!.drawerContent.closeDrawers()
    }

    override fun onOpenNewTab() {
        // Opens the link in a new tab, passing no activity and turning cookie disclosure off.
        fragment.loadUrl(
            url = bookmark.link,
            activity = null,
            discloseAcceptCookies = false,
            inNewTab = true
        )
        fragment.mViewBinding!!.drawerContent.closeDrawers()
    }

    override fun onCopyLink() {
        fragment.context?.let {
            // The toast text reads context!! inside the let, where context was just found
            // non-null. Unlike share and the tab actions, this leaves the drawer open.
            BrowserUtils.copyToClipboard(
                context = it,
                text = bookmark.link,
                toastText = fragment.context!!.getString(R.string.copied)
            )
        }
    }

    override fun onOpenBackgroundTab() {
        // Makes the same loadUrl call as onOpenNewTab, with inNewTab set to true.
        fragment.loadUrl(
            url = bookmark.link,
            activity = null,
            discloseAcceptCookies = false,
            inNewTab = true
        )
        fragment.mViewBinding!!.drawerContent.closeDrawers()
    }

    override fun onMoveDown() {
        // The view model is read on the calling thread before the coroutine starts.
        val model = fragment.bookmarkViewModel
        launchIO {
            MoveDownPositionCoroutine(model, bookmark).invokeSuspend()
        }
    }

    override fun onMoveUp() {
        val model = fragment.bookmarkViewModel
        launchIO {
            MoveUpPositionCoroutine(model, bookmark).invokeSuspend()
        }
    }

    override fun onDelete() {
        val model = fragment.bookmarkViewModel
        // DeleteBookmarksContinuation takes a list, so the single bookmark is wrapped in a
        // one-item list.
        val bookmarks = arrayListOf(bookmark)
        launchIO {
            DeleteBookmarksContinuation(bookmarks, model).invokeSuspend()
        }
    }
}
