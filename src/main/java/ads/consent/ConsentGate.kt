package ads.consent

import android.os.Handler
import android.os.Looper
import com.dorvetor.videodownloader.ui.splash.SplashActivity
import messaging.ConsentInfoUpdateListener
import messaging.PrivacyOptionsStatus
import splash.AdsInitAction
import splash.NavigateAction

internal class ConsentGate(
    private val manager: AdsConsentManager,
    private val delayMillis: Long,
    private val onCanShowAds: AdsInitAction,
    private val activity: SplashActivity,
    private val onDisableAds: NavigateAction
) : ConsentInfoUpdateListener {
    override fun onConsentInfoUpdated() {
        // Ads start at once unless privacy options are REQUIRED and the form helper says ads
        // cannot be shown yet. In that case the consent request is posted to the main looper after
        // delayMillis.
        if (manager.consentInformation.privacyOptionsStatus() == PrivacyOptionsStatus.REQUIRED) {
            if (!manager.formHelper.canShowAds()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    ConsentRequestTask(
                        activity,
                        manager,
                        onCanShowAds,
                        onDisableAds
                    ),
                    delayMillis
                )
            } else {
                onCanShowAds.invoke()
            }
        } else {
            onCanShowAds.invoke()
        }
    }
}
