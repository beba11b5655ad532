package navigation

import android.content.Intent
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import decoder.ReuseEvaluation

internal class SwitchRunnable(private val target: Any, private val payload: Any, private val kind: Int, private val extra: Any?) : Runnable {
	override fun run() {
		// Kind 0 is a format change for PlaybackHolder; any other value is a HomeActivity link
		// open.
		when( kind ) {
			0 -> {
				target as PlaybackHolder
				payload as com.google.android.exoplayer2.n_2
				extra as ReuseEvaluation?
				val listener = target.listener
				// The change notice goes out before the new format and reuse evaluation are passed
				// on.
				listener.notifyFormatChanged()
				listener.onInputFormatChanged(payload, extra)
			}
			else -> {
				target as HomeActivity
				payload as String
				extra as Intent?
				if ( target.binding.bottomNavigation.selectedItemId != R.id.item_tab ) {
					target.binding.bottomNavigation.selectedItemId = R.id.item_tab
				}
				target.homeWrapFragment.openLink(
					url = payload,
					extra = null,
					isTask = false,
					isLaunch = false
				)
				// Drops the shared text so the same link is not opened again when the intent is
				// reused.
				extra?.removeExtra("android.intent.extra.TEXT")
			}
		}
	}
}
