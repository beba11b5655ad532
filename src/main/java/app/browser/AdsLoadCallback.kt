/*
 * Loads a native ad into the tab's ad frame each time it is called, ignoring the Boolean argument.
 */
package app.browser

import app.ads.NativeAdsLoader

class AdsLoadCallback(
    private val adsLoader: NativeAdsLoader,
    private val tab: FragmentTabWebView
) : (Boolean) -> Unit {

    override fun invoke(input: Boolean) {
        // The !! throws if the tab's view binding is null.
        val nativeAdView = tab.mViewBinding!!.frameAds
        adsLoader.loadAd(tab.requireContext(), nativeAdView)
    }
}
