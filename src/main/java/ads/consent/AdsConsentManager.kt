package ads.consent

import android.content.Context
import com.dorvetor.videodownloader.ui.splash.SplashActivity
import handlers.DeferredAction
import messaging.ConsentRequestParams
import messaging.DebugSettings
import messagingsdk.ConsentState
import messagingsdk.ConsentUpdateTask
import messagingsdk.SdkComponent
import splash.AdsInitAction
import splash.NavigateAction

/**
 * There is one instance per process. Its consent state and form helper come from the context of
 * the first getInstance call.
 */
internal class AdsConsentManager private constructor(context: Context) {
    val consentInformation: ConsentState = SdkComponent
        .get(context)
        .consentInformation()

    val formHelper = ConsentFormHelper(context)

    companion object {
        @Volatile
        private var instance: AdsConsentManager? = null

        fun getInstance(context: Context): AdsConsentManager {
            // This is double-checked locking. @Volatile makes the stored instance visible to
            // threads that skip the lock.
            return instance ?: synchronized(this) {
                instance ?: AdsConsentManager(context).also {
                    instance = it
                }
            }
        }

        fun requestConsent(
            manager: AdsConsentManager,
            activity: SplashActivity,
            onCanShowAds: AdsInitAction,
            onDisableAds: NavigateAction
        ) {
            // This is the delay in milliseconds that ConsentGate waits before posting the consent
            // form request.
            val interval = 1500L
            val paramsBuilder = DebugSettings.Builder(activity)
            paramsBuilder.debugGeography = 1
            val test = "AE6FB4803EC9A8C5958FBF47D491AB5C"
            paramsBuilder.testDeviceIds.add(test)
            paramsBuilder.build()

            val requestBuilder = ConsentRequestParams.Builder().apply { underAgeOfConsent = false }
            val params = ConsentRequestParams(requestBuilder)
            val consentInformation = manager.consentInformation
            val runnable = ConsentGate(manager, interval, onCanShowAds, activity, onDisableAds)
            val kToken = DeferredAction(manager, onCanShowAds, onDisableAds)
            // updateCalled is set under the lock before the update is queued. This lets
            // ConsentRequestTask allow a retry.
            synchronized(consentInformation.lock) {
                consentInformation.updateCalled = true
            }
            consentInformation.params = params
            val requester = consentInformation.requester
            // The update runs on the requester's executor. ConsentGate is the success listener and
            // DeferredAction is the failure listener.
            requester.executor.execute(
                ConsentUpdateTask(requester, activity, params, runnable, kToken)
            )
        }
    }
}
