/*
 * Handles a successful consent info update. When privacy options are required and formHelper says
 * ads cannot be shown yet, it schedules a ConsentRequestTask to load and show the form. In every
 * other case it calls onCanShowAds directly.
 */
package ads.consent

import android.os.Handler
import android.os.Looper
import com.dorvetor.videodownloader.ui.splash.SplashActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus

internal class ConsentGate(
    private val manager: AdsConsentManager,
    private val delayMillis: Long,
    private val onCanShowAds: () -> Unit,
    private val activity: SplashActivity,
    private val onDisableAds: () -> Unit
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        if (manager.consentInformation.privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED) {
            if (!manager.formHelper.canShowAds()) {
                // Posting through the main looper runs the form request on the UI thread after
                // delayMillis, whatever thread delivered this callback.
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
