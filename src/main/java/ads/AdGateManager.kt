/*
 * Reads and clears the interstitial held by AdManager's shared instance, and asks that instance to
 * load the next one. There is one AdGateManager for the process, reached through instance().
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Shows the interstitial, when one is loaded, before an action; the action always runs, told
 * whether an ad was shown.
 */
class AdGateManager private constructor() {

    fun showAdGate(activity: Activity, action: (Boolean) -> Unit) {
        val adManager = AdManager.getInstance()
        val ad = adManager.interstitialAd
        // With ads off, load returns at once, so only action(false) has an effect.
        if (ad == null || adManager.adsDisabled) {
            adManager.load(activity)
            action(false)
            return
        }
        // The ad is taken out before it is shown, so a second call during the show finds no ad and
        // runs its action straight away.
        adManager.interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                adManager.load(activity)
                action(true)
            }

            // No reload is started here. Because interstitialAd is already null, the next
            // showAdGate call starts the load.
            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                action(false)
            }
        })
        ad.show(activity)
    }

    companion object {
        private val instance = AdGateManager()

        fun instance(): AdGateManager = instance
    }
}
