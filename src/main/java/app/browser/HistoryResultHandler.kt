/*
 * Handles the history screen result for REQUEST_TAB: EXTRA_LINK opens in a new tab when
 * EXTRA_NEW_TAB is true, otherwise it opens in this tab.
 */
package app.browser

import android.content.Intent

class HistoryResultHandler(private val fragment: FragmentTabWebView) : (Int, Intent?) -> Unit {
	
	override fun invoke(requestCode: Int, intent: Intent?) {
		if (requestCode != BrowserMenuListener.REQUEST_TAB) {
			return
		}
		
		val url = intent?.getStringExtra("EXTRA_LINK")
		val newTab = intent?.getBooleanExtra("EXTRA_NEW_TAB", false)
		
		url?.let {
			// A null intent leaves newTab null, which counts as false here.
			if (newTab == true) {
				fragment.parentTabFragment()?.openLink(url, null, false, false)
			} else {
				fragment.loadUrl(url)
			}
		}
	}
}
