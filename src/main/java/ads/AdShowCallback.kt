package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Once the interstitial is gone, shown or not, the ad is dropped, the next one is loaded and the
 * caller moves on.
 */
class AdShowCallback(
    private val adManager: AdManager,
    private val onFinish: () -> Unit,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Cleared first, or load below would return early on the spent ad.
        adManager.interstitialAd = null
        adManager.load(activity)
        onFinish()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // After a failed show no new ad is requested here, but onFinish still runs.
        adManager.interstitialAd = null
        onFinish()
    }
}
