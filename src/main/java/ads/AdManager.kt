package ads

import android.app.Activity
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Holds the one interstitial of the process: the splash loads it and shows it once it is ready.
 */
class AdManager private constructor() {

    var interstitialAd: InterstitialAd? = null
    var isLoading = false

    /**
     * Seconds an ad may take to load.
     */
    var adTimeout = 30

    /**
     * True while the remote config turns ads off, or consent does not allow them.
     */
    val adsDisabled: Boolean
        get() = !ConfigManager.instance.getConfigRemote().shouldShowAds()

    fun load(activity: Activity) {
        // At most one request is in flight and one ad is held. A held ad must be cleared before
        // another loads.
        if (adsDisabled || isLoading || interstitialAd != null) return
        isLoading = true
        InterstitialAd.load(
            activity,
            activity.getString(R.string.ad_interstitial_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Both callbacks reset the flag, so a failed load still allows the next try.
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    interstitialAd = null
                }
            }
        )
    }

    /**
     * Loads the interstitial ahead of the screen that may show it.
     */
    fun init(activity: Activity) = load(activity)

    companion object {
        private val instance = AdManager()

        fun getInstance(): AdManager = instance
    }
}
