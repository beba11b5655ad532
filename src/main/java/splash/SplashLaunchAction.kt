/*
 * Runs the splash startup sequence when invoked. It first fetches the remote config, then loads
 * the app-open ad and requests ad consent. If consent completes, initComplete starts the ads SDK,
 * loads the splash ad and starts a SplashTimer. The fallback action skips straight to the next
 * screen.
 */
package splash

import com.google.android.gms.ads.MobileAds
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.ui.splash.SplashActivity

import ads.consent.AdsConsentManager

internal class SplashLaunchAction(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        ConfigManager.instance.remoteConfigFetcher.fetchConfig {
            MyApplication.instance?.getAppOpenAdManager()?.loadAd(MyApplication.appContext)

            AdsConsentManager.getInstance(activity).let {
                // The completion lambda and FallbackNavigateAction are the two ways forward.
                // Exactly one of them leads on from consent to the ad-and-timer path or to direct
                // navigation.
                AdsConsentManager.requestConsent(it, activity, { initComplete() }, FallbackNavigateAction(activity))
            }
        }
    }

    private fun initComplete() {
        MobileAds.initialize(activity) {}

        activity.adManager.load(activity)

        // The ad timeout in seconds (MyApplication sets it) becomes milliseconds for the timer.
        val loadTime = (activity.adManager.adTimeout * 1000).toLong()
        // For example, an adTimeout of 5 gives 5000 ms, so the timer ticks about five times before
        // giving up.
        SplashTimer(activity, loadTime).start()
    }

    companion object {
        private const val AD_LOAD_TIME_OUT = 30L
    }
}
