/*
 * Switches the home screen to the tab page and opens the given link there, then removes the shared
 * text extra from the intent.
 */
package navigation

import android.content.Intent
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity

internal class SwitchRunnable(private val target: HomeActivity, private val payload: String, private val extra: Intent?) : Runnable {
	override fun run() {
		// Opens the shared link in a new tab of the browser page.
		if ( target.binding.bottomBarHome.selectedItemId != R.id.item_tab ) {
			target.binding.bottomBarHome.selectedItemId = R.id.item_tab
		}
		target.homeFragment.openLink(
			link = payload,
			message = null,
			saveHistory = false,
			atCurrentPos = false
		)
		// With the extra removed, later reads of this intent no longer find the shared text.
		extra?.removeExtra("android.intent.extra.TEXT")
	}
}
