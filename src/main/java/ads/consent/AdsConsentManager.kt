/*
 * Holds the app's consent state from the User Messaging Platform and starts the consent check from
 * the splash screen. One shared instance keeps the ConsentInformation and a ConsentFormHelper,
 * which the other consent classes read. requestConsent asks for fresh consent info. On success,
 * ConsentGate either calls onCanShowAds at once or shows the form after a delay. On failure,
 * ConsentStatusCallback picks between the two callbacks.
 */
package ads.consent

import android.content.Context
import com.dorvetor.videodownloader.ui.splash.SplashActivity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

internal class AdsConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    val formHelper = ConsentFormHelper(context)

    companion object {
        @Volatile
        private var instance: AdsConsentManager? = null

        fun getInstance(context: Context): AdsConsentManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check under the lock stops two racing threads from each creating one.
            // Only the first caller's context is used; later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: AdsConsentManager(context).also {
                    instance = it
                }
            }
        }

        fun requestConsent(
            manager: AdsConsentManager,
            activity: SplashActivity,
            onCanShowAds: () -> Unit,
            onDisableAds: () -> Unit
        ) {
            // Milliseconds that ConsentGate waits before loading the consent form.
            val interval = 1500L
            val paramsBuilder = ConsentDebugSettings.Builder(activity)
            paramsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            val test = "AE6FB4803EC9A8C5958FBF47D491AB5C"
            paramsBuilder.addTestDeviceHashedId(test)
            paramsBuilder.build()

            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            val consentInformation = manager.consentInformation
            val runnable = ConsentGate(manager, interval, onCanShowAds, activity, onDisableAds)
            val kToken = ConsentStatusCallback(manager, onCanShowAds, onDisableAds)
            // ConsentGate is the success listener; on failure ConsentStatusCallback decides
            // between ads and no ads.
            consentInformation.requestConsentInfoUpdate(activity, params, runnable, kToken)
        }
    }
}
