package navigation

import ads.AdManager
import ads.AdShowCallback
import android.app.Activity

/**
 * The ad gate on page changes: a ready interstitial is shown first, and onDone runs once it is gone;
 * with no ad ready onDone runs at once.
 */
class NavigationHelper private constructor() {

    fun onNavigate(activity: Activity, onDone: () -> Unit) {
        val adManager = AdManager.getInstance()
        val ad = adManager.interstitialAd
        // With ads disabled or no ad loaded, onDone runs at once and nothing is shown.
        if (adManager.adsDisabled || ad == null) {
            onDone()
            return
        }
        // The callback is set before show so that the ad's dismissal runs onDone.
        ad.setFullScreenContentCallback(AdShowCallback(adManager, onDone, activity))
        ad.show(activity)
    }

    companion object {
        private val instance = NavigationHelper()

        fun getInstance(): NavigationHelper = instance
    }
}
