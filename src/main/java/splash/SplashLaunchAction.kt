package splash

import com.google.android.gms.ads.MobileAds
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.ui.splash.SplashActivity

import consent.ConsentManager

/**
 * Fetches remote config first, then runs consent, and only after consent starts ads and the splash
 * timer.
 */
internal class SplashLaunchAction(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        ConfigManager.instance.remoteConfig.fetch {
            MyApplication.instance?.appOpenAdManager?.setup(MyApplication.ContextHolder.appContext())

            ConsentManager.getInstance(activity).apply {
                // Consent success starts ads; the other path skips ads and navigates straight
                // away.
                prepare(activity, { initComplete() }) { activity.navigateNext() }
            }
        }
    }

    private fun initComplete() {
        MobileAds.initialize(activity) {}

        activity.adManager.load(activity)

        // 30 seconds becomes 30000 ms for the timer.
        val loadTime = (AD_LOAD_TIME_OUT * 1000).toLong()
        // The timer starts after the load request, so its ticks can pick up the ad once it
        // arrives.
        SplashTimer(activity, loadTime).start()
    }

    companion object {
        private const val AD_LOAD_TIME_OUT = 30L
    }
}
