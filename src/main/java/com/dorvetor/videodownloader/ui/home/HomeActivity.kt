/*
 * Hosts the app's three main screens in a pager with swiping turned off, driven by a bottom
 * navigation bar, and reacts to EventBus events while registered between init and onDestroy.
 * Events and new intents change pages through selectPage, which uses a PageKind ordinal as the
 * pager index, so callers that also want the bar to match set its selected item first. Intents can
 * carry shared text, handed to SwitchRunnable after a delay, and download status extras that open
 * the progress page or a finished file. A counter in PreferenceStore decides when a rating panel
 * covers the bottom bar, and remote config can show a blocking update dialog.
 */
package com.dorvetor.videodownloader.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.widget.RatingPrefs
import app.event.EventGoToWebsite
import appevent.RateEvent
import activity.BaseBindingActivity
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import app.ui.binding.HomeActivityBinding
import app.dialog.MessageDialog
import app.download.event.BackPressedOnWebEvent
import app.download.event.ExitConfirmEvent
import events.SwitchTabEvent
import app.download.event.DownloadCountEvent
import favorite.FavoritePagerAdapter
import app.home2.HomeWrapFragment
import app.library.jobs.LibraryFragment
import app.home.HomeListener
import app.module.MediaIntentHelper
import navigation.SwitchRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import app.progress.ProgressFragment
import review.AppReview
import app.concurrent.hide
import app.concurrent.openMarket
import app.concurrent.runDelayed
import app.concurrent.getScreenWidth
import app.concurrent.sendFeedback

class HomeActivity : BaseBindingActivity<HomeActivityBinding>() {

  companion object {

    /**
     * Pager index used when no saved page is found; 0 is HOME_PAGE's ordinal.
     */
    const val DEFAULT_INDEX = 0

    // Web links open in a browser, anything else is opened as a store package
    fun openUpdateLink(activity: HomeActivity) {
      // Any exception from reading the config or starting the activity is swallowed, so a failed
      // tap simply does nothing.
      try {
        val link = ConfigManager.instance.getConfigRemote().suggestUrl
        if (link.startsWith("http")) {
          activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } else {
          // An empty suggestUrl falls back to this app's own package name in the store.
          if (link.isNotEmpty()) {
            activity.openMarket(link)
          } else {
            activity.openMarket(activity.packageName)
          }
        }
      } catch (e: Exception) {
      }
    }
  }

  override fun getLayoutResId() = R.layout.activity_home
  override fun needsConnectivityReceiver() = isFullscreen

  private val homeViewModel: HomeViewModel by viewModel()

  /**
   * Ordinals double as pager indices, so this order must match the fragment list given to
   * pagerAdapter: 0 home, 1 progress, 2 library.
   */
  enum class PageKind {
    HOME_PAGE,
    PROGRESS_PAGE,
    LIBRARY_PAGE,
  }

  private val isFullscreen = true
  /**
   * Set by the first exit request and cleared 1500 ms later; a second request while it is true
   * finishes the activity.
   */
  private var backPressed = false

  /**
   * One lazy instance, so the pager and onGoToWebsite share the same fragment.
   */
  val homeFragment by lazy { HomeWrapFragment() }
  private val progressFragment by lazy { ProgressFragment().apply { arguments = Bundle() } }
  private val libraryFragment by lazy { LibraryFragment() }

  /**
   * The fragment order here fixes each PageKind's pager index.
   */
  private val pagerAdapter: FavoritePagerAdapter by lazy {
    FavoritePagerAdapter(
      arrayListOf<Fragment>(
        homeFragment,
        progressFragment,
        libraryFragment
      ),
      supportFragmentManager,
      lifecycle,
    )
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the visible page so onRestoreInstanceState can return to it after recreation.
    outState.putInt("page_number", binding.viewpagerMain.currentItem)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Jumps without animation; a missing key falls back to DEFAULT_INDEX.
    binding.viewpagerMain.setCurrentItem(
      savedInstanceState.getInt("page_number", DEFAULT_INDEX),
      false
    )
  }

  override fun setupViews() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets the window draw behind a transparent status bar; translucent status must be cleared for
    // statusBarColor to take effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.statusBarColor = Color.TRANSPARENT
  }

  override fun inflateBinding(layoutInflater: LayoutInflater) =
    HomeActivityBinding.inflate(layoutInflater)

  override fun init() {
    // Clearing first means the bar ends up with exactly the items of bottom_bar_home, even if it
    // already held a menu.
    binding.bottomBarHome.menu.clear()
    binding.bottomBarHome.inflateMenu(R.menu.bottom_bar_home)
    AppReview.instance.attach(this)
    // caller's stack frame, result unused
    Throwable().stackTrace[1]
    // Matched by unregister in onDestroy; the @Subscribe methods below only fire in between.
    EventBus.getDefault().register(this)
    val iconSetPadding = getScreenWidth() / 3
    val itemPadding = getScreenWidth() / 4
    binding.viewpagerMain.adapter = pagerAdapter
    // With swiping off, pages change only through setCurrentItem calls such as selectPage; a limit
    // of 3 keeps all three fragments alive.
    binding.viewpagerMain.isUserInputEnabled = false
    binding.viewpagerMain.offscreenPageLimit = 3
    // The progress badge starts hidden; onUpdateBadge shows it with the download count.
    val badge = binding.bottomBarHome.getOrCreateBadge(R.id.item_progress)
    badge.backgroundColor = ContextCompat.getColor(this, R.color.badge_bg_color)
    badge.badgeTextColor = ContextCompat.getColor(this, R.color.badge_text_color)
    badge.isVisible = false
    // Handles text shared with the launching intent; later intents arrive through onNewIntent.
    handleSharedText(intent)
    binding.bottomBarHome.setOnItemSelectedListener(HomeListener(this))
    binding.bottomBarHome.setOnItemReselectedListener {
    }

    // The forced check wins; both dialogs cannot be cancelled, but only the minimum-version one
    // gets a later button.
    if (ConfigManager.instance.getConfigRemote().isForceVersionSupported()) {
      MessageDialog(this, false).apply {
        setCancelable(false)
        configure({
          openUpdateLink(this@HomeActivity)
        }, titleMsg = getString(R.string.update_title), contentMsg = getString(R.string.update_body),
          okMsg = getString(R.string.update_confirm))
      }
    } else if (ConfigManager.instance.getConfigRemote().isMinVersionSupported()) {
      MessageDialog(this).apply {
        setCancelable(false)
        configure({
          openUpdateLink(this@HomeActivity)
        }, titleMsg = getString(R.string.update_title), contentMsg = getString(R.string.update_body),
          cancellMsg = getString(R.string.update_later),
          okMsg = getString(R.string.update_confirm))
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    this.handleSharedText(intent)
    // Only these two status values trigger an action; any other or missing value does nothing
    // beyond the shared-text check.
    when (intent?.getStringExtra("extra_status")) {
      "STATUS_DOWNLOADING" -> {
        // Sets the bar item and the page together, since selectPage alone leaves the bar
        // unchanged.
        binding.bottomBarHome.selectedItemId = R.id.item_progress
        selectPage(PageKind.PROGRESS_PAGE)
      }
      "STATUS_DOWNLOADED" -> {
        // A missing id arrives as -1 and is passed on as is; the observer opens media only when
        // the result carries data.
        val id = intent!!.getIntExtra("extra_download_id", -1)
        homeViewModel.playMedia(id)
        homeViewModel.playMediaLiveData.observe(this@HomeActivity) {
          it.data?.let { media ->
            MediaIntentHelper.openMedia(this@HomeActivity, media)
          }
        }
      }
    }
  }

  /**
   * Moves the pager without animation using the PageKind ordinal as index; the bottom bar is not
   * touched.
   */
  fun selectPage(pageKind: PageKind) {
    binding.viewpagerMain.setCurrentItem(pageKind.ordinal, false)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSwitchTab(event: SwitchTabEvent) {
    if (binding.bottomBarHome.selectedItemId != R.id.item_tab) {
      binding.bottomBarHome.selectedItemId = R.id.item_tab
    }
    selectPage(PageKind.HOME_PAGE)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGoToWebsite(event: EventGoToWebsite) {
    if (binding.bottomBarHome.selectedItemId != R.id.item_tab) {
      binding.bottomBarHome.selectedItemId = R.id.item_tab
    }
    selectPage(PageKind.HOME_PAGE)
    // Runs after the page switch so the link opens with the home page showing.
    homeFragment.openLink(event.link, event.resultMessage, false, event.isBackground)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onExit(event: ExitConfirmEvent) {
    // Back handling order: an open rating panel is closed first; otherwise two exit requests
    // within 1500 ms finish the activity, and a single one only shows a toast.
    if (binding.lnRate.isVisible) {
        hideRateView()
    } else if (backPressed) {
      finish()
    } else {
      ToastUtils.show(this, R.string.tap_again_to_exit, ToastDuration.LONG)
      backPressed = true
      runDelayed(1500L) {
        backPressed = false
      }
      // caller's stack frame, result unused
      Throwable().stackTrace[1]
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onDismissRate(event: BackPressedOnWebEvent) {
      if (binding.lnRate.isVisible) {
          hideRateView()
      }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUpdateBadge(event: DownloadCountEvent) {
    // the event may arrive before the layout is inflated
    if (viewBinding != null) {
      binding.bottomBarHome.getOrCreateBadge(R.id.item_progress).apply {
        val count = event.count
        // A count of 0 or less hides the badge; a count of 3 shows a visible badge reading 3.
        this.isVisible = count > 0
        this.number = count
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRate(event: RateEvent) {
      // Stores getVideoRendered() + 1, then, unless ratedKey is set, shows the panel the first
      // time getVideoRendered() reaches the remote threshold, and later whenever it is a positive
      // multiple of the remote interval. Each show resets the stored count to 0. With threshold 3
      // and interval 5, a first read of 3 shows it and sets firstShowKey, and a later read of 5
      // shows it again.
      val showRatingInThisTime = RatingPrefs.instance.run {
          val prefs = PreferenceStore.getInstance()
          prefs.put(getVideoRendered() + 1, videoRenderedKey)
          var result = false
          if (!prefs.get(false, Boolean::class.java, ratedKey)) {
              if (!prefs.get(false, Boolean::class.java, firstShowKey) &&
                  getVideoRendered() >= ConfigManager.instance.getConfigRemote().getRateThreshold()
              ) {
                  prefs.put(0, videoRenderedKey)
                  prefs.put(true, firstShowKey)
                  result = true
              } else if (getVideoRendered() > 0 && getVideoRendered() % ConfigManager.instance.getConfigRemote().getRateInterval() == 0) {
                  prefs.put(0, videoRenderedKey)
                  result = true
              }
          }
          result
      }
      if (showRatingInThisTime) {
          // isInvisible keeps the bar's space in the layout while the panel covers it.
          binding.bottomBarHome.isInvisible = true
          binding.lnRate.isVisible = true
          binding.rateView.reset()
          binding.rateView.animShowView()
          // Records a time 1,800,000 ms after now under timeShowRatingKey.
          PreferenceStore.getInstance().put(
              System.currentTimeMillis() + 1800000L,
              RatingPrefs.instance.timeShowRatingKey
          )

          // set event for rateDialog
          binding.rateView.onHideComplete = {
              binding.lnRate.isVisible = false
          }
          // The bar comes back on dismiss, while onHideComplete above hides the panel container
          // once its hide animation ends.
          binding.rateView.onDismiss = {
              binding.bottomBarHome.isInvisible = false
          }
          binding.rateView.onClickRateOnPlayStore = {
              openMarket(packageName)
          }
          binding.rateView.onFeedback = {
              sendFeedback(this)
          }
      }
  }

  /**
   * Starts the panel's hide animation; the onHideComplete and onDismiss callbacks set in onRate
   * finish the cleanup.
   */
  fun hideRateView() {
    binding.rateView.let {
      it.animHideView()
    }
    binding.bottomBarHome.hide()
  }

  fun handleSharedText(intent: Intent?) {
    val sharedText = intent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""
    // caller's stack frame, result unused
    Throwable().stackTrace[1]
    // Blank or missing text is ignored; otherwise SwitchRunnable gets the text and intent 2000 ms
    // later on the main thread.
    if (sharedText.isNotBlank()) {
      Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(this, sharedText, intent), 2000L)
    }
  }

}
