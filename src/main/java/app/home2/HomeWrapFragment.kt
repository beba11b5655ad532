/*
 * Hosts the browser's tab screen: a drawer layout with a ViewPager2 of web-view tab fragments, a
 * tab list and a bookmark list. A new tab goes through openLink. When the tab limit is reached,
 * openLink first waits for the oldest tab to be removed. It then goes to addTab, which observes
 * itemLiveData and then stores the tab history; the observer builds a FragmentTabWebView and
 * appends it to pagerAdapter.tabs under its timestamp. That timestamp is the key the pager, the
 * tab list and the history share. The fragment registers with EventBus in setupViews and
 * unregisters in onDestroy; it receives bookmark changes, back presses, web-view navigation state
 * and history updates.
 */
package app.home2

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseBindingFragment
import app.browser.FragmentTabWebView
import app.bookmark.MediaOptionsPopup
import app.bookmark.RefreshDataCoroutine
import app.bookmark.TabMenuClickListener
import adapter.BookmarkAdapter
import app.concurrent.launchIO
import app.concurrent.setOnClick
import app.download.event.ExitConfirmEvent
import app.download.event.BackPressedOnHomeEvent
import app.event.EventBookmarkChange
import app.event.EventNavigation
import app.event.HistoryUpdatedEvent
import app.event.WebViewEnableEvent
import app.prefs.PreferenceStore
import app.popup2.ActionPopup.TabCloseCallback
import app.tabs.TabNavigationAdapter
import app.tabs.TabPagerAdapter
import app.ui.binding.BookmarkOptionBinding
import app.ui.binding.DrawerPagerBinding
import download2.LinkEntry

class HomeWrapFragment : BaseBindingFragment<DrawerPagerBinding>() {

    val homeViewModel by viewModel<HomeWrapViewModel>()


    val bookmarkViewModel by viewModel<BookmarkViewModel>()

    /**
     * Built on first access, not when the fragment is constructed, since it takes the fragment's
     * childFragmentManager and lifecycle.
     */
    val pagerAdapter by lazy { TabPagerAdapter(childFragmentManager, lifecycle) }

    private val bookmarksAdapter = BookmarkAdapter()

    /**
     * Assigned in setupViews; the click lambdas and TabCloseListener read it, so they must not run
     * before that.
     */
    lateinit var mTabNavigationAdapter: TabNavigationAdapter



    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DrawerPagerBinding {
        return DrawerPagerBinding.inflate(inflater, parent, false)
    }

    override fun bindClickListeners() {
        (viewBinding as DrawerPagerBinding).apply {
            ivTabOption.setOnClickListener(TabMenuClickListener(this@HomeWrapFragment, 1))
            // The navigation buttons post an EventNavigation tagged with the selected tab's
            // timestamp; with no selected tab nothing is posted, but the drawer still closes.
            ivBackWebView.setOnClick {
                mTabNavigationAdapter.selectedTab()?.apply {
                    EventBus.getDefault().post(
                        EventNavigation(this.timestamp, EventNavigation.NavigationAction.BACK)
                    )
                }
                drawerContent.closeDrawers()
            }
            ivForwardWebView.setOnClick {
                mTabNavigationAdapter.selectedTab()?.apply {
                    EventBus.getDefault().post(
                        EventNavigation(this.timestamp, EventNavigation.NavigationAction.FORWARD)
                    )
                }
                drawerContent.closeDrawers()
            }
            ivAddNewTab.setOnClick {
                // The new tab opens the bundled homepage and is saved to history; atCurrentPos =
                // true means the pager does not jump to it.
                openLink("file:///android_asset/homepage.html", message = null, saveHistory = true, atCurrentPos = true)
                drawerContent.closeDrawers()
            }
            ivHomeWebView.setOnClick {
                mTabNavigationAdapter.selectedTab()?.apply {
                    EventBus.getDefault().post(
                        EventNavigation(this.timestamp, EventNavigation.NavigationAction.HOME)
                    )
                }
                drawerContent.closeDrawers()
            }


        }
    }

    override fun setupViews() {
        // Paired with unregister in onDestroy; the @Subscribe methods below only fire while
        // registered.
        EventBus.getDefault().register(this)

        InitTabHistoryContinuation(homeViewModel).let { launchIO { it.invokeSuspend() } }
        LoadTabHistoryCoroutine(homeViewModel).let { launchIO { it.invokeSuspend() } }

        // isLoading is cleared before every bookmark refresh: here, in onBookmarkUpdate and in
        // refreshTab.
        bookmarkViewModel.isLoading = false
        launchIO { RefreshDataCoroutine(bookmarkViewModel).invokeSuspend() }

        (viewBinding as DrawerPagerBinding).apply {

            recyclerView.adapter = bookmarksAdapter
            // Loads the bookmark into the page on screen only if that page is an added
            // FragmentTabWebView; otherwise nothing loads, but the drawer still closes.
            bookmarksAdapter.onItemClick = { _, it ->
                (pagerAdapter.tabs.getOrNull(pager.currentItem)?.second?.takeIf { tab -> tab.isAdded } as? FragmentTabWebView)
                    ?.also { it1 -> it1.loadUrl(it.link) }
                drawerContent.closeDrawers()
            }
            // The item's secondary click opens an options popup anchored at the clicked view, with
            // actions bound to that bookmark.
            bookmarksAdapter.onChildClick = { view, _, it ->
                val menus = BookmarkOptionBinding.inflate(LayoutInflater.from(context))
                MediaOptionsPopup(menus).also { popup ->
                    popup.listener = BookmarkActionListener(this@HomeWrapFragment, it)
                    popup.showAnchored(view)
                }
            }

            pager.adapter = pagerAdapter
            // Swiping is off, so the page changes only through the setCurrentItem calls in this
            // class.
            pager.isUserInputEnabled = false
            // Keeps up to 10 pages alive on each side of the current one, so tabs keep their web
            // state while off screen.
            pager.offscreenPageLimit = 10

            // The pager's own state is not saved or restored with its parent's view hierarchy.
            pager.setSaveFromParentEnabled(false)
            mTabNavigationAdapter = TabNavigationAdapter()
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView2.layoutManager = mLayoutManager
            recyclerView2.adapter = mTabNavigationAdapter
            // Finds the pager index whose timestamp matches the chosen tab; return@loop leaves the
            // run block at the first match. For example, tabs keyed 100, 200 and 300 with 200
            // chosen give index 1. If there is no match, -1 is passed on and ViewPager2 clamps it
            // to the first page.
            mTabNavigationAdapter.onItemSelected = { _, it ->
                var destinationIndex = -1
                run loop@{
                    pagerAdapter.tabs.forEachIndexed { index, pair ->
                        if (pair.first == it.timestamp) {
                            destinationIndex = index
                            return@loop
                        }
                    }
                }

                pager.endFakeDrag()
                pager.setCurrentItem(destinationIndex, false)
                drawerContent.closeDrawers()
            }
            // observer tab list
            homeViewModel.itemsLiveData.observe(this@HomeWrapFragment, TabListObserver(this@HomeWrapFragment, 0))

            homeViewModel.sectionsLiveData
                .observe(this@HomeWrapFragment, TabNavObserver(this@HomeWrapFragment))

            // The pager page is removed only while more than one tab is listed, so the last tab
            // keeps its page; its history row is deleted either way.
            mTabNavigationAdapter.onCloseClick = {
                if (mTabNavigationAdapter.items.size > 1) {
                    pagerAdapter.removeTab(it.timestamp)
                }
                launchIO { DeleteTabHistoryContinuation(it, homeViewModel).invokeSuspend() }
                drawerContent.closeDrawers()

            }

            // A result with null data leaves the current bookmark list as it is.
            bookmarkViewModel.bookmarksLiveData.observe(this@HomeWrapFragment) {
                it.data
                    ?.also { data ->
                        bookmarksAdapter.setItems(data)
                    }
            }

            // onPageScrolled only logs; onPageSelected keeps the tab list's highlight on the
            // pager's current index.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    Log.i(
                        "TAG",
                        "onPageScrolled position $position positionOffset $positionOffset positionOffsetPixels $positionOffsetPixels"
                    )
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mTabNavigationAdapter.updateSelection(pager.currentItem)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkUpdate(event: EventBookmarkChange) {
        bookmarkViewModel.isLoading = false
        launchIO { RefreshDataCoroutine(bookmarkViewModel).invokeSuspend() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back first closes whichever drawer is open; only with both closed is an ExitConfirmEvent
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExit(eventExit: BackPressedOnHomeEvent) {
        (viewBinding as DrawerPagerBinding).apply {
            if (drawerContent.isDrawerOpen(Gravity.LEFT) || drawerContent.isDrawerOpen(Gravity.RIGHT)) {
                drawerContent.closeDrawers()
            }
            else {
                EventBus.getDefault().post(ExitConfirmEvent())

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigateWebViewEnableChange(event: WebViewEnableEvent) {
        (viewBinding as DrawerPagerBinding).apply {
            // The selected state of the arrows mirrors whether the current web view can go back or
            // forward.
            ivBackWebView.isSelected = event.canGoBack
            ivForwardWebView.isSelected = event.canGoForward
        }
    }

    /**
     * Has no behaviour of its own; it is added in onResume and removed in onPause.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
        }

    }

    override fun onPause() {
        super.onPause()
        (viewBinding as DrawerPagerBinding).apply {
            // Drawers are closed on pause, so the screen comes back with both of them shut.
            drawerContent.closeDrawers()
            drawerContent.removeDrawerListener(drawerListener)

        }
    }

    override fun onResume() {
        super.onResume()
        (viewBinding as DrawerPagerBinding).apply {
            drawerContent.addDrawerListener(drawerListener)
        }
    }

    /**
     * The tab limit is read from PreferenceStore under "key_tab_limit" and compared by equality.
     * For example, with a limit of 5 and 5 tabs, a one-off result observer is registered and
     * removeTabOldest runs on IO. Result data drops that tab from both adapters and adds the new
     * one. A null result adds no tab; the link loads into the last page instead.
     */
    fun openLink(link: String, message: Message?, saveHistory: Boolean, atCurrentPos: Boolean) {
        try {
            // at the tab limit the oldest tab is removed before a new one is added
            if (pagerAdapter.itemCount == PreferenceStore.getInstance().get(5, Int::class.java, "key_tab_limit")) {
                homeViewModel.resultLiveData.observe(this@HomeWrapFragment) {
                    if (it.data != null) {
                        pagerAdapter.removeTab(it.data.timestamp)
                        mTabNavigationAdapter.removeTab(it.data.timestamp)
                        addTab(url = link, message = message, saveHistory = saveHistory, atCurrentPos = atCurrentPos)
                    }
                    else {
                        (viewBinding as DrawerPagerBinding).apply {
                            pager.endFakeDrag()
                            // A value past the end is clamped by ViewPager2 to the last page.
                            if (!atCurrentPos) pager.setCurrentItem(pagerAdapter.itemCount, false)
                            (pagerAdapter.tabs.getOrNull(pagerAdapter.itemCount - 1)?.second as? FragmentTabWebView)
                                ?.also { it1 -> it1.loadUrl(link) }
                        }
                    }
                }
                launchIO { removeTabOldest(homeViewModel) }
            }
            else {
                addTab(url = link, message = message, saveHistory = saveHistory, atCurrentPos = atCurrentPos)
            }
        } catch (e: Exception) {
            // a failure while opening the tab is ignored
        }
    }

    fun addTab(url: String, message: Message?, saveHistory: Boolean, atCurrentPos: Boolean) {
        // The creation time in milliseconds is the tab's id: it is the TAB_ID argument, the key in
        // pagerAdapter.tabs and the key stored with the history.
        val timestamp = System.currentTimeMillis()

        homeViewModel.itemLiveData.observe(this@HomeWrapFragment) {
            val fragment = FragmentTabWebView().apply {
                arguments = Bundle().apply {
                    putLong("TAB_ID", timestamp)
                }
                message?.also {
                    // An optional Message is handed to the new tab as a parcelable argument.
                    arguments?.putParcelable("arg_message_result", it)
                }
            }
            pagerAdapter.tabs.also {
                it.add(Pair(timestamp, fragment))
                // The tab is appended, so the insert is reported at the last index.
                pagerAdapter.notifyItemInserted(it.size - 1)
                (viewBinding as DrawerPagerBinding).apply {
                    pager.endFakeDrag()
                    // Unless atCurrentPos is set, the pager moves past the end, and ViewPager2
                    // clamps this to the last page, where the new tab now sits.
                    if (!atCurrentPos) pager.setCurrentItem(pagerAdapter.itemCount, false)
                }
            }
        }
        // Stored only once the observer is in place: the value it is first handed is this tab's.
        launchIO { insertTabHistory(timestamp, url, saveHistory, homeViewModel) }
    }

    /**
     * Handles the two rows of a tab's close menu for one tab entry; with a null entry, both rows
     * do nothing.
     */
    class TabCloseListener(private val tab: LinkEntry?, private val fragment: HomeWrapFragment) : TabCloseCallback {
        // First row of the close menu: close this tab.
        override fun onPrimaryClick() {
            tab?.also { tabEntry ->
                if (fragment.mTabNavigationAdapter.items.size > 1) {
                    // As with the drawer's close button, the last remaining tab keeps its page.
                    fragment.pagerAdapter.removeTab(tabEntry.timestamp)
                }
                launchIO { DeleteTabHistoryContinuation(tabEntry, fragment.homeViewModel).invokeSuspend() }
                (fragment.viewBinding as DrawerPagerBinding).apply {
                    drawerContent.closeDrawers()
                }

            }
        }

        // Second row: close all the other tabs.
        override fun onSecondaryClick() {
            tab?.also { tabEntry ->
                run {
                    // With more than one tab listed, every other non-null entry is removed from
                    // both the pager and the tab list. The history deletion below runs even when
                    // only one tab exists.
                    if (fragment.mTabNavigationAdapter.items.size > 1) {
                        fragment.mTabNavigationAdapter.items.filterNotNull()
                            .filter { it.timestamp != tabEntry.timestamp }
                            .forEach {
                                fragment.pagerAdapter.removeTab(it.timestamp)
                                fragment.mTabNavigationAdapter.removeTab(it.timestamp)
                            }
                    }
                }
                launchIO { CloseOtherTabsContinuation(tabEntry, fragment.homeViewModel).invokeSuspend() }
                (fragment.viewBinding as DrawerPagerBinding).apply {
                    drawerContent.closeDrawers()
                }

            }
        }

    }

    /**
     * Opens a bookmark from the drawer, in a new tab or in the tab on screen. The activity and the
     * cookie flag are not used.
     */
    fun loadUrl(url: String, activity: Activity?, discloseAcceptCookies: Boolean, inNewTab: Boolean) {
        if (inNewTab) {
            // The new tab is not saved to history and, with atCurrentPos false, the pager jumps to
            // it.
            openLink(url, null, false, false)
        } else {
            (pagerAdapter.tabs.getOrNull(mViewBinding.pager.currentItem)?.second as? FragmentTabWebView)?.loadUrl(url)
        }
    }

    /**
     * The "Bookmarks" menu item: reloads the bookmarks and opens the drawer side that lists them.
     */
    fun refreshTab() {
        bookmarkViewModel.isLoading = false
        launchIO { RefreshDataCoroutine(bookmarkViewModel).invokeSuspend() }
        // GravityCompat.END resolves to the right or left edge according to the layout direction.
        mViewBinding.drawerContent.openDrawer(GravityCompat.END)
    }

    /**
     * Shows how a video is found and downloaded.
     */
    fun showUnderstandDialogView() {
        startActivity(TutorialActivity.newIntent(context, false, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTabHistory(event: HistoryUpdatedEvent) {
        // Reloads the tab history into homeViewModel whenever a HistoryUpdatedEvent is posted.
        launchIO { LoadTabHistoryCoroutine(homeViewModel).invokeSuspend() }
    }

    /**
     * Left empty; all observers are attached in setupViews.
     */
    override fun observeData() {}

}
