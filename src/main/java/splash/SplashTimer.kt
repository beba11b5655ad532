/*
 * Waits on the splash screen for an interstitial ad, checking once per second, and then either
 * shows it or moves on. If ads are disabled or the remote config does not enable interstitials,
 * the timer stops and navigates at once. If the ad is still null, the tick returns and the next
 * tick checks again. Once the ad is loaded, the timer stops and the ad is shown with a callback
 * that holds the navigation step.
 */
package splash

import android.os.CountDownTimer

import ads.AdShowCallback
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.ui.splash.SplashActivity

internal class SplashTimer(
    private val activity: SplashActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, COUNT_DOWN_INTERVAL) {

    /**
     * Reached when the countdown runs out with no ad shown, so the splash then moves on without
     * it.
     */
    override fun onFinish() = activity.navigateNext()

    override fun onTick(millisUntilFinished: Long) {
        val secPassed = millisUntilFinished / COUNT_DOWN_INTERVAL
        // Comparing with != true treats a null adsInterEnable as disabled.
        if (activity.adManager.adsDisabled || ConfigManager.instance.getConfigRemote().adsInterEnable != true) {
            cancel()
            onFinish()
        } else {
            activity.adManager.apply {
                if (interstitialAd == null) return
                // Cancelling before the ad shows stops onFinish from firing later and navigating
                // underneath the ad.
                cancel()

                activity.run {
                    val onFinish = { navigateNext() }

                    val ad = interstitialAd
                    if (ad != null) {
                        ad.setFullScreenContentCallback(AdShowCallback(this@apply, onFinish, activity))
                        interstitialAd?.show(activity)
                    } else {
                        this@apply.load(activity)
                        onFinish()
                    }
                }
            }
        }
    }

    companion object {
        private const val COUNT_DOWN_INTERVAL = 1000L
    }
}
