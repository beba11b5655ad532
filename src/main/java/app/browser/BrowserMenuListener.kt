/*
 * Carries out the popup menu choices of a browser tab: sharing or copying the current URL, opening
 * settings or history, toggling desktop mode, sharing the app, bookmarking and opening a new tab.
 * Every action reaches the WebView, view model and parent tab through the fragment passed in at
 * construction. The history screen returns its result through HistoryResultHandler, which only
 * accepts results carrying REQUEST_TAB. Item IDs not listed fall through and do nothing.
 */
package app.browser

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.browser.ui.copyToClipboard
import app.browser.ui.setDesktopMode
import app.browser.ui.shareText
import app.concurrent.launchIO
import app.event.DesktopSiteChangedEvent
import app.popupmenu.MenuEvent
import app.popupmenu.MenuEvent.MenuItem2 as BrowserMenu
import app.popupmenu.MenuListener
import app.prefs.AppSettings
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingActivity
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryActivity
import org.greenrobot.eventbus.EventBus

/**
 * Handle menu options click listener
 */
class BrowserMenuListener(val fragment: FragmentTabWebView) : MenuListener {
	
	override fun onMenuItemSelected(event: MenuEvent) {
		when (event.itemID) {
			BrowserMenu.SHARE -> {
				fragment.context?.let {
					// A page with no URL is shared as an empty string, and nothing happens when
					// the fragment is detached.
					it.shareText(fragment.mWebView.url ?: "")
				}
			}
			
			BrowserMenu.COPY_LINK -> {
				fragment.context?.let {
					it.copyToClipboard(fragment.mWebView.url ?: "", fragment.getString(R.string.copied))
				}
			}
			
			BrowserMenu.SETTING ->
				fragment.startActivity(Intent(fragment.context, SettingActivity::class.java))
			
			BrowserMenu.DESKTOP_SITE -> {
				// The stored desktop-site flag is flipped and saved first, so AppSettings reads
				// the new value from here on.
				val isDesktop = !AppSettings.getDesktopSite()
				PreferenceStore.getInstance().put(isDesktop, "key_desktop_site")
				fragment.mWebView.setDesktopMode(isDesktop)
				// The reload makes the page load again under the user agent that was just set.
				fragment.reloadPage()
				
				// The event is posted after the reload, so other listeners learn of the change
				// after this tab has already applied it.
				EventBus.getDefault().post(DesktopSiteChangedEvent())
			}
			
			BrowserMenu.SHARE_WITH_FRIEND -> {
				// A detached fragment ends the branch here; any exception while building or
				// launching the chooser is caught.
				val context = fragment.context ?: return
				try {
					val sharingIntent = Intent(Intent.ACTION_SEND)
					sharingIntent.type = "text/plain"
					val shareBody =
						context.getString(R.string.share_app_text) + "https://play.google.com/store/apps/details?id=com.dorvetor.videodownloader \n\n"
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
					context.startActivity(Intent.createChooser(sharingIntent, "choose one"))
				} catch (e: Exception) {
					e.stackTrace
				}
			}
			
			BrowserMenu.HISTORY -> {
				// Results come back to this handler, which ignores any whose request code is not
				// REQUEST_TAB.
				val callback: (Int, Intent?) -> Unit = HistoryResultHandler(fragment)
				fragment.startForResult(Intent(fragment.context, WebHistoryActivity::class.java), REQUEST_TAB, callback, null)
			}
			
			BrowserMenu.BOOKMARK -> {
				fragment.parentTabFragment()?.let {
					// When a parent tab fragment exists, refreshTab runs on the main thread after
					// a 50 ms delay.
					Handler(Looper.getMainLooper()).postDelayed(it::refreshTab, 50)
				}
			}
			
			BrowserMenu.ADD_BOOKMARK -> {
				// The view model, URL and title are read on the calling thread before the IO
				// coroutine starts, and addBookmark then uses these captured values.
				val viewModel = fragment.viewModel
				val url = fragment.mWebView.url
				val title = fragment.mWebView.title
				
				launchIO {
					addBookmark(
						viewModel,
						url,
						title
					)
				}
				
			}
			
			BrowserMenu.NEW_TAB -> {
				fragment.parentTabFragment()?.openLink(
					"file:///android_asset/homepage.html",
					null,
					true,
					false
				)
			}
			
			else -> {
			}
		}
	}
	
	companion object {
		/**
		 * The same constant is checked by HistoryResultHandler to match results to this request.
		 */
		const val REQUEST_TAB = 123
	}
}
