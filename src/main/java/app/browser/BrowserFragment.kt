/*
 * Hosts one browser tab: an AgentWeb-built WebView, an address bar that switches between a home
 * screen with favorites and a search mode with suggestions, and a draggable download button. The
 * view model drives what is shown, and displayState turns each tab-history state into home or page
 * views, loads the stored link or hands the WebView to a pending new-window message. Media found
 * by SniffBridge, or matching clipboard text, goes to onMediaFound, which opens the parse dialog
 * or stores downloadAction for the download button. EventBus events from elsewhere drive
 * navigation, cookie clearing, desktop mode and the tab count. mWebView and
 * mPopupMoreSettingWebView are lateinit and assigned in manageLayout, so code that touches them
 * needs that method to have run.
 */
package app.browser

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import listing.FavoriteAdapter
import listing.SearchAdapter as SuggestionAdapter
import ads.AdManager as AdsManager
import app.ads.NativeAdCache
import app.ads.NativeAdLoader
import app.base.BaseBindingFragment
import app.browser.ui.BrowserUtils
import app.browser.ui.LongPressDialog
import android.view.inputmethod.InputMethodManager
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import app.ui.media.CannotFindVideoDialog as CantFoundVideoDialog
import app.ui.media.MediaDialogLauncher as DownloadDialogManager
import app.download.event.BackPressedOnHomeEvent
import app.download.event.BackPressedOnWebEvent
import app.download.event.CookiesClearedEvent
import app.event.EventBookmarkChange
import app.event.DesktopSiteChangedEvent
import app.event.TabHistoryDeletedEvent
import app.event.TabsChangedEvent
import app.event.EventNavigation
import app.event.WebViewEnableEvent
import app.home2.DeleteTabHistoryByIdContinuation
import app.home2.HomeWrapFragment
import app.media.CommonData
import app.media.MediaExtractor.LoadVideoType
import app.media.SniffBridge
import download3.WebInfo
import app.parse.ParseMediaDialog
import app.popupmenu.MorePopupMenu as PopupMoreSettingWebView
import app.dialog.SslExceptionStore
import app.prefs.AppSettings
import app.prefs.PreferenceStore
import download2.LinkEntry
import app.ui.binding.BrowserBinding
import app.concurrent.addHttpsPrefix
import app.concurrent.hideKeyboard
import app.util.SafeClickListener
import app.concurrent.launchIO
import app.concurrent.launchMain
import app.concurrent.resetFocus
import app.concurrent.hide
import app.concurrent.hideKeyboardFromView
import app.concurrent.setVisible
import app.concurrent.setupWebView
import app.concurrent.isWebUrl
import app.concurrent.textChanges
import recommend.RecommendWebsiteDialog as WarningDialog
import app.web.VideoWebChromeClient
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingActivity
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import com.dorvetor.videodownloader.widget.ExtendedEditText
import com.just.agentweb.AgentWeb
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as a clipboard listener, registered in setupViews and removed in onDestroyView.
 */
@SuppressLint("ClickableViewAccessibility")
class FragmentTabWebView : BaseBindingFragment<BrowserBinding>(),
    ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Koin-provided view model whose LiveData feeds favorites, tab history, suggestions and the
     * tab count.
     */
    val viewModel: FragmentTabViewModel by viewModel()

    val webViewConfig = SslExceptionStore.instance
    /**
     * Created on first use; manageLayout sets its onResult callback and hands it to setupWebView.
     */
    val webDownloadHelper: SniffBridge by lazy { SniffBridge() }

    private val favoriteAdapter: FavoriteAdapter by lazy { FavoriteAdapter() }
    val historyAdapter: SuggestionAdapter by lazy { SuggestionAdapter() }
    /**
     * Held as a Lazy rather than a delegate, so callers go through .value, and the manager is
     * built on the first media dialog.
     */
    val downloadDialogManager = lazy { DownloadDialogManager() }

    private lateinit var mAgentWeb: AgentWeb
    lateinit var mWebView: WebView
    /**
     * New-window Message taken from arguments; displayState sends it once and then clears it.
     */
    private var resultMessage: Message? = null

    lateinit var mPopupMoreSettingWebView: PopupMoreSettingWebView
    /**
     * Set by onMediaFound and run by the download button; while null the button shows the
     * not-found dialog instead.
     */
    var downloadAction: (() -> Unit)? = null
    /**
     * Delegates get and set to downloadAction, so both names always hold the same lambda.
     */
    var pendingMediaAction by this::downloadAction

    /**
     * Stays -1 until manageLayout reads TAB_ID; events compare their ids against it.
     */
    var tabId: Long = -1L
    /**
     * True while the favorites home screen is shown instead of a page; changed by displayState,
     * searchQuery, setTabActive, favorite taps and the HOME navigation event.
     */
    var isHomeShown: Boolean = true
    /**
     * Starts true; onResume clears it and onPause sets it again.
     */
    var isPaused: Boolean = true
    /**
     * While empty, reloadPage falls back to WebView.reload instead of loading this URL.
     */
    var currentUrl: String = ""
    val mCurrentDownloadUrl: String get() = currentUrl
    // Set when a query is submitted from the address bar; the next history change clears it.
    var isReady: Boolean = false

    /**
     * Created in manageLayout; receives the href replies requested in onCreateContextMenu.
     */
    private var tabHandler: TabHandler? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): BrowserBinding {
        // attachToRoot is false because the fragment attaches the returned view to parent itself.
        val view = inflater.inflate(
            R.layout.frag_tab_view,
            parent,
            false
        )
        return BrowserBinding.bind(view)
    }

    override fun setupViews() {
        // With false no shake animation runs; the button only starts unselected.
        setDownloadButtonSelected(false)

        mViewBinding.lnHowToDownload.setOnClickListener(SafeClickListener {
            startActivity(TutorialActivity.newIntent(context, false, true))
        })

        mViewBinding.rcvSearch.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        mViewBinding.rcvSearch.adapter = historyAdapter

        // One favorite cell is the icon size plus a large margin.
        val cellSize = resources.getDimensionPixelSize(R.dimen.size_favorite_icon) +
                resources.getDimensionPixelSize(R.dimen.large_margin)
        // Width over cell size, rounded to nearest by adding 0.5, gives the column count: 1080 px
        // over a 200 px cell is 5.4, plus 0.5 is 5.9, so 5 columns.
        val spanCount = ((requireContext().resources.displayMetrics.widthPixels.toFloat() / cellSize) + 0.5).toInt()

        mViewBinding.rcvFavorite.layoutManager = GridLayoutManager(
            context,
            spanCount,
            RecyclerView.VERTICAL,
            false
        )

        mViewBinding.rcvFavorite.adapter = favoriteAdapter

        // Each emission replaces the favorites grid data.
        viewModel.tabsList.observe(this) {
            favoriteAdapter.setData(it)
        }
        viewModel.tabsResult.observe(this, PageListObserver(this))

        // Tapping a favorite leaves home mode and hides the home container, then shows and loads
        // the link with the https prefix from addHttpsPrefix.
        favoriteAdapter.onItemClick = { _, item ->
            isHomeShown = false
            mViewBinding.edtAddress.resetFocus()
            mViewBinding.containerHome.hide()

            mViewBinding.edtAddress.setText(item.link.addHttpsPrefix())
            loadUrl(item.link.addHttpsPrefix())
        }

        mViewBinding.ivSetting.setOnClickListener(SafeClickListener {
            startActivity(Intent(baseActivity(), SettingActivity::class.java))
        })

        // Clipboard changes reach onPrimaryClipChanged between this call and the removal in
        // onDestroyView.
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        clipboardManager?.addPrimaryClipChangedListener(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun manageLayout() {
        // The native ad observer redraws frameAds every time the loader publishes an ad.
        AdsManager.getInstance().init(requireActivity())

        NativeAdCache.getInstance().load()

        val nativeAdLoader = NativeAdLoader.getInstance()
        nativeAdLoader.load()
        nativeAdLoader.nativeAd.observe(this) {
            nativeAdLoader.showAd(mViewBinding.frameAds)
        }

        // Subscribers run on the main thread, so none can run before this method has finished
        // assigning mWebView.
        EventBus.getDefault().register(this)

        // Keeps -1 when arguments is null or holds no TAB_ID.
        tabId = arguments?.getLong("TAB_ID", tabId) ?: tabId
        // A Message handed over by whoever created this tab; displayState sends it when the tab
        // first shows a page.
        resultMessage = arguments?.getParcelable("arg_message_result")

        // The WebView is created inside frameWebView with -1, -1 (MATCH_PARENT) size, with the
        // indicator closed and with BrowserWebClient bound to this fragment.
        mAgentWeb = AgentWeb
            .with(this)
            .setAgentWebParent(mViewBinding.frameWebView, FrameLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebViewClient(BrowserWebClient(this))
            .createAgentWeb()
            .ready()
            .get()

        val webView = mAgentWeb.webCreator.webView
        mWebView = webView
        // Cookies, including third-party cookies for this WebView, are switched on before any page
        // loads; onCreateWindow repeats this.
        CookieManager.getInstance().run {
            if (!acceptCookie()) {
                setAcceptCookie(true)
            }
            setAcceptThirdPartyCookies(webView, true)
        }

        // Replaces the chrome client, passing frameWebView and frameVideo to VideoWebChromeClient
        // as the non-video and video views.
        mWebView.webChromeClient =
            FullscreenChromeClient(mViewBinding.frameWebView, mViewBinding.frameVideo)

        tabHandler = TabHandler(this)

        // Results are dispatched through launchMain before onMediaFound touches views and dialogs.
        webDownloadHelper.onResult = { type, data ->
            launchMain {
                onMediaFound(type, data)
            }
        }
        mWebView.setupWebView(webDownloadHelper, null)
        // Applies the stored desktop-site setting; onEnableDesktopSiteChange applies it again when
        // the setting changes.
        BrowserUtils.setDesktopMode(mWebView, AppSettings.isDesktopSite())
        mWebView.setDownloadListener(WebDownloadListener())

        mPopupMoreSettingWebView = PopupMoreSettingWebView(requireContext())

        // A long press on the WebView then reaches onCreateContextMenu, which starts the href
        // lookup.
        registerForContextMenu(mWebView)
    }

    override fun binEventView() {
        mViewBinding.ivMoreSetting.setOnClickListener {
            ClickActionListener(this, 0).onClick(it)
        }

        // Opens the parent's tab drawer; nothing happens when the parent is not a
        // HomeWrapFragment.
        mViewBinding.lnTabs.setOnClickListener {
            parentTabFragment()?.let {
                it.mViewBinding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        // Loads the local home page and records the home flag in the tab history through
        // setTabActive.
        mViewBinding.ivHome.setOnClickListener {
            loadUrl(HOME_URL)
            setTabActive(tabId, true)
        }

        // Suggestions are requested only while the field has focus, so text set by code (for
        // example a page URL) does not trigger lookups.
        mViewBinding.edtAddress.textChanges()
            .onEach {
                if (mViewBinding.edtAddress.isFocused) {
                    viewModel.loadSuggestion(it.toString())
                }
            }
            .launchIn(lifecycleScope)

        mViewBinding.tvSearch.setOnClickListener {
            // The home page hides the address bar; tapping the search box brings it up to type in.
            mViewBinding.edtAddress.setVisible(true)
            mViewBinding.edtAddress.requestFocus()
            toggleSearchMode(true)
        }

        mViewBinding.edtAddress.run {
            // Any editor action, whatever its id, submits the field text; returning true consumes
            // the action.
            setOnEditorActionListener { _, _, _ ->
                searchQuery(mViewBinding.edtAddress.text.toString())
                true
            }

            // Focus drives the layout: gaining it widens the field for search, losing it restores
            // the toolbar.
            setOnFocusChangeListener { _, hasFocus ->
                toggleSearchMode(hasFocus)
            }

            // Back inside the field hides the keyboard and, on a page, puts the page URL back;
            // setAddressText skips this while the field still has focus.
            onBackPress = {
                context.hideKeyboardFromView(mViewBinding.edtAddress)
                if (!isHomeShown) {
                    setAddressText(mViewBinding.edtAddress, mWebView.url)
                }
            }

            // The refresh/clear button is shown and hidden together with the field.
            onVisibilityChanged = { a1 ->
                mViewBinding.ivRefreshOrClear.setVisible(a1)
            }
        }

        // Each tab-history state from the view model goes through displayState.
        viewModel.linkEvent.observe(this) {
            displayState(it)
        }
        viewModel.linkInfoEvent.observe(this, ItemDataObserver(this))

        // A query tap only fills the field with the cursor at the end; a result tap runs the
        // search at once.
        historyAdapter.onQueryClick = {
            mViewBinding.edtAddress.setText(it)
            mViewBinding.edtAddress.text?.length?.let { length ->
                mViewBinding.edtAddress.setSelection(length)
            }
        }
        historyAdapter.onResultClick = {
            searchQuery(it)
        }

        // The label updates on every emission; onInsertTab reloads the count when tabs change.
        viewModel.tabCount.observe(this) {
            mViewBinding.tvTabCount.text = it.toString()
        }
        viewModel.loadTabCount()

        // Horizontal swipes on the action bar drive the parent pager as a fake drag: begin once,
        // move by each distance, then end.
        mViewBinding.actionBar.onSwipe = { distance: Float ->
            parentTabFragment()?.let {
                it.mViewBinding.pager.fakeDragBy(distance)
            }
        }

        mViewBinding.actionBar.onBeginEndSwipe = {
            parentTabFragment()?.let {
                // Guarded so beginFakeDrag is not called again while a drag is running.
                if (!it.mViewBinding.pager.isFakeDragging) {
                    it.mViewBinding.pager.beginFakeDrag()
                }
            }
        }

        mViewBinding.actionBar.onEndSwipe = {
            parentTabFragment()?.let {
                it.mViewBinding.pager.endFakeDrag()
            }
        }

        // The host checks run before downloadAction is looked at, and the first matching host ends
        // the tap with its warning dialog.
        mViewBinding.ivDownload.setOnClickListener(SafeClickListener {
            val url = mWebView.url
            // For this host the warning gets an empty callback, so downloadAction is not run from
            // here.
            if (url != null && url.contains("youtube.com")) {
                WarningDialog(mWebView.url ?: "") {
                }.show(childFragmentManager, "YoutubeWarning")
                return@SafeClickListener
            }

            // The next three hosts show the warning only when config reports them disabled; the
            // dialog callback then runs downloadAction if one is stored.
            if (mWebView.url?.contains("facebook.com") == true &&
                !ConfigManager.instance.isFacebookEnabled()
            ) {
                WarningDialog(mWebView.url ?: "") {
                    downloadAction?.invoke()
                }.show(childFragmentManager, "FacebookWarning")
                return@SafeClickListener
            }

            if (mWebView.url?.contains(".tiktok.") == true &&
                !ConfigManager.instance.getConfigRemote().isTiktokEnabled()
            ) {
                WarningDialog(mWebView.url ?: "") {
                    downloadAction?.invoke()
                }.show(childFragmentManager, "TiktokWarning")
                return@SafeClickListener
            }

            if (mWebView.url?.contains("instagram.com") == true &&
                !ConfigManager.instance.getConfigRemote().isInstagramEnabled()
            ) {
                WarningDialog(mWebView.url ?: "") {
                    downloadAction?.invoke()
                }.show(childFragmentManager, "InstagramWarning")
                return@SafeClickListener
            }

            // Copied to a local so the null check and the call use the same lambda.
            val action = downloadAction
            if (action != null) {
                action.invoke()
            } else {
                // No media stored yet, so the not-found dialog is shown, and it dismisses itself
                // through its onDismiss hook.
                val dialog = CantFoundVideoDialog()
                dialog.onDismiss = {
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "CantFoundVideo")
            }
        })

        // The drag bounds of the download button are known only after the first layout pass.
        mViewBinding.lnDownload.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Measured sizes exist only after layout; the listener removes itself so the touch
            // listener is installed once, with height passed before width.
            override fun onGlobalLayout() {
                val width = mViewBinding.lnDownload.width
                val height = mViewBinding.lnDownload.height
                mViewBinding.ivDownload.setOnTouchListener(DraggableTouchListener(height, width))
                mViewBinding.lnDownload.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // One button with two roles: while editing it clears the text, otherwise it reloads the
        // page.
        mViewBinding.ivRefreshOrClear.setOnClickListener {
            if (mViewBinding.edtAddress.isFocused) {
                mViewBinding.edtAddress.setText("")
            } else {
                reloadPage()
            }
        }

        mViewBinding.ivHelp.setOnClickListener {
            startActivity(TutorialActivity.newIntent(context, false, true))
        }
    }

    override fun loadData() {
        // Uses tabId, which is -1 until manageLayout has read the argument.
        viewModel.loadTab(tabId)
    }

    /**
     * Always returns true, so this fragment claims every back press.
     */
    override fun handlesBackPress(): Boolean {
        return true
    }

    /**
     * Stores the home flag for uniId, which callers may pass for any tab, and mirrors it locally.
     */
    fun setTabActive(uniId: Long, active: Boolean) {
        isHomeShown = active

        viewModel.updateTabHistory(uniId, active)
    }

    /**
     * Settings and help show only on the home screen when not searching. Search mode pins the
     * field to both parent edges and shows the clear icon; leaving it puts the field back between
     * the home and more buttons, hides suggestions and the keyboard and shows the refresh icon.
     */
    fun toggleSearchMode(showSearch: Boolean) {
        val isVisibleViews =
            showSearch.not() && isHomeShown
        mViewBinding.ivSetting.setVisible(isVisibleViews)
        mViewBinding.ivHelp.setVisible(isVisibleViews)

        val ns = ConstraintSet()
        ns.clone(mViewBinding.actionBar)

        val transition: TransitionSet
        if (showSearch) {
            // Tab-switching swipes are off while typing so gestures in the field do not drag the
            // pager.
            mViewBinding.actionBar.enableSwipe = false

            ns.connect(
                mViewBinding.edtAddress.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            ns.connect(
                mViewBinding.edtAddress.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            transition = AutoTransition()
            transition.duration = 300L
            // beginDelayedTransition must come before applyTo, so the 300 ms transition animates
            // the constraint change.
            TransitionManager.beginDelayedTransition(
                mViewBinding.actionBar,
                transition
            )
            ns.applyTo(mViewBinding.actionBar)

            mViewBinding.ivRefreshOrClear.setImageResource(R.drawable.ic_close_x)
        } else {
            mViewBinding.actionBar.enableSwipe = true

            ns.connect(
                mViewBinding.edtAddress.id,
                ConstraintSet.END,
                mViewBinding.ivMoreSetting.id,
                ConstraintSet.START
            )
            ns.connect(
                mViewBinding.edtAddress.id,
                ConstraintSet.START,
                mViewBinding.ivHome.id,
                ConstraintSet.END
            )
            setSearchFrameVisible(false)
            transition = AutoTransition()
            transition.duration = 300L
            // Same order as above: the transition starts before the restored constraints are
            // applied.
            TransitionManager.beginDelayedTransition(
                mViewBinding.actionBar,
                transition
            )
            ns.applyTo(mViewBinding.actionBar)

            context?.hideKeyboardFromView(mViewBinding.edtAddress)

            mViewBinding.ivRefreshOrClear.setImageResource(R.drawable.ic_refresh)
        }
    }

    fun setSearchFrameVisible(visible: Boolean) {
        mViewBinding.frameSearch.setVisible(visible)
    }

    /**
     * Returns whether back history existed; callers fall back to the home page when it is false.
     */
    fun goBackIfPossible(): Boolean {
        return if (mWebView.canGoBack()) {
            mWebView.goBack()
            true
        } else {
            false
        }
    }

    fun loadUrl(link: String) {
        mWebView.loadUrl(link)
    }

    /**
     * Leaves home mode and loads either the URL or a search, then closes the keyboard, search mode
     * and suggestions. Example: "cats and dogs" is not a URL, so the engine prefix is followed by
     * "cats%20and%20dogs".
     */
    fun searchQuery(query: String) {
        isHomeShown = false
        if (query.isWebUrl()) {
            loadUrl(query.addHttpsPrefix())
        } else {
            // Non-URL input is URL-encoded and appended to the search engine prefix.
            loadUrl(AppSettings.currentSearchEngine().url + Uri.encode(query))
        }
        context?.let {
            it.hideKeyboard()
        }
        toggleSearchMode(false)
        setSearchFrameVisible(false)
    }

    /**
     * first says whether to load; second.flagged marks the home screen. A page state with first
     * true either fulfils the pending new-window message or loads the stored link, while first
     * false only changes the views.
     */
    fun displayState(state: Pair<Boolean, LinkEntry>) {
        val isDisplay = state.first
        val histories = state.second
        isHomeShown = histories.flagged

        mViewBinding.containerHome.setVisible(isHomeShown)
        mViewBinding.ivHome.setVisible(!isHomeShown)
        mViewBinding.ivSetting.setVisible(isHomeShown)
        mViewBinding.ivHelp.setVisible(isHomeShown)
        mViewBinding.edtAddress.setVisible(!isHomeShown)

        if (isHomeShown) {
            // Home hides suggestions, so the old list is dropped.
            historyAdapter.items.clear()
            historyAdapter.notifyDataSetChanged()
        }

        mViewBinding.ivRefreshOrClear.setVisible(!isHomeShown)

        if (histories.flagged) {
            mViewBinding.edtAddress.setText("")
        }

        if (!histories.flagged && isDisplay) {
            val message = resultMessage
            // Sent only once, then cleared both here and in arguments, so a recreated view does
            // not hand the WebView over again.
            if (message != null) {
                // Hands this tab's WebView to the page that asked for a new window.
                val transport = message.obj as WebView.WebViewTransport
                transport.webView = mWebView
                resultMessage!!.sendToTarget()
                resultMessage = null
                arguments?.remove("arg_message_result")
            } else {
                loadUrl(histories.link)
            }
        }

        if (isHomeShown) {
            // Home data is reloaded each time the home screen is shown.
            viewModel.loadHomeData()
        }
    }

    /**
     * DELETE shows the unbookmarked toast; every other action shows the bookmarked one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkUpdate(event: EventBookmarkChange) {
        if (event.bookmarkAction == EventBookmarkChange.BookmarkAction.DELETE) {
            ToastUtils.show(context, R.string.unbookmarked, ToastDuration.SHORT)
        } else {
            ToastUtils.show(context, R.string.bookmarked, ToastDuration.SHORT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearCookies(event: CookiesClearedEvent) {
        // Clears the cache including disk files, and the back/forward list.
        mWebView.clearCache(true)
        mWebView.clearHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnableDesktopSiteChange(event: DesktopSiteChangedEvent) {
        // The check avoids touching the lateinit popup before manageLayout creates it.
        if (this::mPopupMoreSettingWebView.isInitialized) {
            mPopupMoreSettingWebView.adapter.notifyDataSetChanged()
        }
        BrowserUtils.setDesktopMode(mWebView, AppSettings.isDesktopSite())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceMoveHome(event: TabHistoryDeletedEvent) {
        val eventId = event.id
        // When this tab's history is deleted elsewhere, the tab goes home unless it is already
        // there.
        if (tabId == eventId && mWebView.url != HOME_URL) {
            loadUrl(HOME_URL)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertTab(event: TabsChangedEvent) {
        viewModel.loadTabCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigate(event: EventNavigation) {
        // Only the tab whose id matches acts. BACK goes back or falls to home, FORWARD moves only
        // when possible, HOME marks home and stops the current load before loading home.
        if (event.uniId == tabId) {
            when (event.action) {
                EventNavigation.NavigationAction.BACK -> {
                    if (!goBackIfPossible()) {
                        if (mWebView.url != HOME_URL) {
                            mWebView.loadUrl(HOME_URL)
                        }
                    }
                }
                EventNavigation.NavigationAction.FORWARD -> {
                    if (mWebView.canGoForward()) {
                        mWebView.goForward()
                    }
                }
                EventNavigation.NavigationAction.HOME -> {
                    isHomeShown = true
                    if (mWebView.url != HOME_URL) {
                        mWebView.stopLoading()
                        loadUrl(HOME_URL)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * On a page, back goes back, or with no history loads home and marks the tab as home, then
     * posts the page-side event. On the home screen only the home-side event is posted.
     */
    override fun handleBackPress() {
        var isHome = true
        if (!isHomeShown) {
            if (!goBackIfPossible()) {
                if (mWebView.url != HOME_URL) {
                    mWebView.loadUrl(HOME_URL)
                }
                setTabActive(tabId, true)
            }
            isHome = false
        }
        if (isHome) {
            EventBus.getDefault().post(BackPressedOnHomeEvent())
        } else {
            EventBus.getDefault().post(BackPressedOnWebEvent())
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Asks the WebView for the pressed link; the reply reaches TabHandler as a Message whose
        // data holds "url".
        mWebView.requestFocusNodeHref(tabHandler?.obtainMessage())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Event subscriptions end with the fragment, not with its view.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The AgentWeb WebView is destroyed with the view, then the clipboard listener from
        // setupViews is removed.
        mAgentWeb.webLifeCycle.onDestroy()
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboardManager?.removePrimaryClipChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Pauses WebView processing while the fragment is paused; onResume resumes it.
        mWebView.onPause()
    }

    override fun onPrimaryClipChanged() {
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                ?: return
        // Only the first clip item is read. Text that contains the matched prefix goes to
        // onMediaFound as TWITTER_POST, with the text as both the first and third CommonData
        // arguments.
        val primaryClip = clipboardManager.primaryClip
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val text = clipboardManager.primaryClip!!.getItemAt(0)?.text
            if (text != null && text.contains("https://twitter.com/")) {
                onMediaFound(
                    LoadVideoType.TWITTER_POST,
                    CommonData(text.toString(), "Twitter", text.toString())
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()

        // The tutorial hint shows until key_first_tutorial is stored as true; a missing value
        // counts as false.
        mViewBinding.lnHowToDownload.setVisible(
            !(PreferenceStore.getInstance().get(Boolean::class.java, "key_first_tutorial") ?: false)
        )

        mWebView.apply {
            isFocusableInTouchMode = false
            isFocusable = false

            isFocusableInTouchMode = true
            isFocusable = true
        }

        isPaused = false

        mWebView.onResume()

        // If the field kept focus across the pause, the keyboard is reopened in a posted task that
        // runs after the current work on the view.
        if (mViewBinding.edtAddress.isFocused) {
            mViewBinding.edtAddress.post {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(mViewBinding.edtAddress, 0)
            }
        }

        // Fails early when the popup has not been created yet.
        mPopupMoreSettingWebView

        val canGoForward = mWebView.canGoForward()
        // Back counts as available whenever the page is not home, because back then falls to the
        // home page; the event carries both flags to listeners.
        val canGoBack = mWebView.canGoBack() || mWebView.url != HOME_URL

        EventBus.getDefault().post(WebViewEnableEvent(canGoForward, canGoBack))
    }

    /**
     * The first group of types opens the parse dialog at once, and its callback shows the media
     * dialog, stores the same call in downloadAction and selects the button if media was found.
     * Any other type only stores a deferred parse-dialog call and selects the button when the
     * title is not blank.
     */
    fun onMediaFound(
        type: LoadVideoType,
        videoInfo: CommonData
    ) {
        val event = type
        val data = videoInfo
        when (event) {
            LoadVideoType.FACEBOOK_VIDEO,
            LoadVideoType.INSTAGRAM,
            LoadVideoType.FACEBOOK_IMAGE,
            LoadVideoType.TUMBLR_VIDEO,
            LoadVideoType._9GAG_VIDEO,
            LoadVideoType.IMGUR_VIDEO,
            LoadVideoType.COMMON_NEXT,
            LoadVideoType.TWITTER_POST,
            LoadVideoType.IMAGE_COMMON -> {
                // Page title at detection time, or the processing string when the WebView has
                // none.
                val title =
                    mWebView.title ?: resources.getString(R.string.processing)
                val inf = WebInfo(event, data, title)

                ParseMediaDialog.newInstance(inf) { mediaWrap ->
                    downloadDialogManager.value.showMediaDialog(childFragmentManager, mediaWrap)

                    downloadAction = {
                        downloadDialogManager.value.showMediaDialog(childFragmentManager, mediaWrap)
                    }

                    setDownloadButtonSelected(mediaWrap.hasMedia())
                }.show(childFragmentManager, "Ada")
            }
            else -> {
                setDownloadButtonSelected(!data.title.isBlank())

                // Here the title and dialog are resolved only when the button is tapped.
                downloadAction = {
                    val title =
                        mWebView.title ?: resources.getString(R.string.processing)
                    val inf = WebInfo(event, data, title)

                    ParseMediaDialog.newInstance(inf) { mediaWrap ->
                        downloadDialogManager.value.showMediaDialog(childFragmentManager, mediaWrap)
                    }.show(childFragmentManager, "Ada")
                }
            }
        }
    }

    /**
     * Null when hosted by another parent; callers use ?. so those actions are skipped.
     */
    fun parentTabFragment(): HomeWrapFragment? {
        return parentFragment as? HomeWrapFragment
    }

    fun reloadPage() {
        if (currentUrl.isEmpty()) {
            mWebView.reload()
        } else {
            mWebView.loadUrl(currentUrl)
        }
    }

    fun setDownloadButtonSelected(selected: Boolean) {
        // The shake plays only when selecting a visible button; the selected state is set in every
        // case.
        if (selected) {
            if (mViewBinding.ivDownload.visibility == View.VISIBLE) {
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.shake_anim
                ).also {
                    mViewBinding.ivDownload.startAnimation(it)
                }
            }
        }

        mViewBinding.ivDownload.isSelected = selected
    }

    /**
     * Adapts the WebView callback to the top-level WebDownloadListener and drops calls without a
     * URL.
     */
    private inner class WebDownloadListener : DownloadListener {
        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            url ?: return
            // A new top-level listener is built for each download, bound to this fragment.
            app.browser.WebDownloadListener(this@FragmentTabWebView).onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /**
     * Chrome client that closes this tab on a page's close request, opens a tab for new-window
     * requests and mirrors loading progress.
     */
    inner class FullscreenChromeClient(
        activityNonVideoView: View,
        activityVideoView: ViewGroup
    ) : VideoWebChromeClient(activityNonVideoView, activityVideoView) {

        /**
         * The tab is removed from the pager only if others remain, its history is deleted through
         * launchIO, and the drawer is closed.
         */
        override fun onCloseWindow(view: WebView?) {
            super.onCloseWindow(view)
            val host = parentTabFragment() ?: return
            val id = tabId
            if (host.mTabNavigationAdapter.items.size > 1) {
                host.pagerAdapter.removeTab(id)
            }
            launchIO { DeleteTabHistoryByIdContinuation(host.homeViewModel, id).invokeSuspend() }
            host.mViewBinding.drawerLayout.closeDrawers()
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // Cookies, including third-party cookies, are switched on before the new window's
            // content loads.
            CookieManager.getInstance().let {
                if (!it.acceptCookie()) {
                    it.setAcceptCookie(true)
                }
                it.setAcceptThirdPartyCookies(mWebView, true)
            }

            // Returns true to tell WebView a window is coming; resultMsg goes to the parent's
            // addTab, and displayState shows how a tab fills the transport from
            // arg_message_result.
            parentTabFragment()?.addTab(HOME_URL, resultMsg, false, false)

            return true
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            mViewBinding.progressWebView.progress = newProgress
            // The bar hides at 100 and shows for every other value.
            mViewBinding.progressWebView.setVisible(newProgress != 100)
        }

        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            super.onShowCustomView(view, callback)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
        }
    }

    /**
     * Runs on the main looper and holds the fragment weakly, so a queued href reply does not keep
     * a destroyed tab alive.
     */
    class TabHandler(tab: FragmentTabWebView) : Handler(Looper.getMainLooper()) {

        private val tabRef: WeakReference<FragmentTabWebView> = WeakReference(tab)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Image URL for the dialog, filled from the hit test or from the link's extension.
            var mImageUrl: String? = null

            val tab = tabRef.get()
            val wv = tabRef.get()?.mWebView
            // Returns without a dialog once the fragment has been collected.
            if (wv == null || tab == null) {
                return
            }

            // The last touch's hit test can refine the reply: an anchor's own URL replaces it, and
            // an image-anchor URL becomes the image.
            val result = wv.hitTestResult
            val data = result.extra

            // The href from the reply wins; the hit-test extra is the fallback.
            var url = msg.data.getString("url") ?: data

            if (data != null && data.isWebUrl()) {
                when (result.type) {
                    WebView.HitTestResult.SRC_ANCHOR_TYPE -> url = data
                    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> mImageUrl = data
                }
            }

            if (url != null && url.isWebUrl()) {
                val builder = LongPressDialog(tab.requireContext())
                val listener = TabLongPressListener(tab, wv)
                builder.link = url
                builder.imageUrl = mImageUrl
                builder.listener = listener
                builder.viewBinding.tvTitleDialog.text = url

                // Without an image from the hit test, a link ending in a listed extension counts
                // as an image, with a case-sensitive match. Example: in "a/b.png" the last dot is
                // at 3, below 6, so ".png" matches; in "a." the dot is the last index, so the
                // result is false.
                if (mImageUrl.isNullOrEmpty()) {
                    val ext = url.lastIndexOf(".")

                    val isFinalIma = if (ext >= 0 && ext < url.length - 1) {
                        url.substring(ext) in listOf(
                            ".jpg",
                            ".jpeg",
                            ".png",
                            ".gif",
                            ".bmp",
                            ".webp"
                        )
                    } else {
                        false
                    }

                    if (isFinalIma) {
                        builder.imageUrl = url
                    }
                }
                // The save-image option appears only when an image URL was found.
                builder.viewBinding.tvSaveImage.setVisible(!builder.imageUrl.isNullOrEmpty())
                builder.show()
            }
        }
    }

    companion object {
        /**
         * Local asset used as the home screen; comparing against it decides home state for back,
         * navigation, resume and the address text.
         */
        private const val HOME_URL = "file:///android_asset/homepage.html"

        @JvmStatic
        fun newInstance(tabId: Long): FragmentTabWebView = FragmentTabWebView().apply {
            arguments = Bundle().apply { putLong("TAB_ID", tabId) }
        }

        @JvmStatic
        fun setAddressText(ett: ExtendedEditText, url: String?) {
            url ?: return
            if (ett.isFocused.not()) {
                if (url == HOME_URL) {
                    ett.setText("")
                } else {
                    ett.setText(url)
                }
            }
        }
    }
}
