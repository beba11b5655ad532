package ads.consent

import android.app.Activity
import android.os.Looper
import android.util.Log
import messaging.ConsentPrompt
import messaging.PrivacyOptionsStatus
import messagingsdk.ConsentUpdateTask
import messagingsdk.MainThread
import messagingsdk.MissingInfoCallback
import messagingsdk.NoFormCallback
import messagingsdk.NotReadyCallback
import messagingsdk.NotRequiredCallback
import messagingsdk.RetryFailureListener
import messagingsdk.RetrySuccessListener
import messagingsdk.SdkComponent

internal class ConsentRequestTask(
    private val activity: Activity,
    private val manager: AdsConsentManager,
    private val onCanShowAds: () -> Unit,
    private val onDisableAds: () -> Unit
) : Runnable {
    override fun run() {
        val r = ConsentStatusCallback(manager, onCanShowAds, onDisableAds)
        val formLoader = SdkComponent.get(activity).formLoader()
        // Every branch below must run on the main thread. Outcomes go through callbacks posted to
        // MainThread.handler; only the shown form calls r directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val info = SdkComponent.get(activity).consentInformation()
        val handler = MainThread.handler
        // With no form loaded and consent not NOT_REQUIRED, not-ready is reported first. Then the
        // info update may be retried with the stored params.
        if (info == null) {
            handler.post(MissingInfoCallback(r))
        } else if (info.formSource.currentForm.get() == null &&
            info.privacyOptionsStatus() != PrivacyOptionsStatus.NOT_REQUIRED
        ) {
            handler.post(NotReadyCallback(r))
            // This read uses the same lock that requestConsent holds when it sets updateCalled.
            val updateCalled = synchronized(info.lock) {
                info.updateCalled
            }
            // A retry happens only if an update was requested before and no retry is already
            // running, so at most one runs at a time.
            if (updateCalled && !info.isRetryInProgress()) {
                // Retry the consent info update with the last request parameters.
                info.setRetryInProgress(true)
                val params = info.params
                val successListener = RetrySuccessListener(info)
                val failureListener = RetryFailureListener(info)
                val requester = info.requester
                requester.executor.execute(
                    ConsentUpdateTask(requester, activity, params, successListener, failureListener)
                )
            } else {
                Log.w(
                    "UserMessagingPlatform",
                    "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + info.isUpdateCalled() +
                        ", retryRequestIsInProgress=" + info.isRetryInProgress()
                )
            }
        } else if (info.privacyOptionsStatus() == PrivacyOptionsStatus.NOT_REQUIRED) {
            handler.post(NotRequiredCallback(r))
        } else {
            val form = formLoader.loadedForm.get() as ConsentPrompt?
            if (form == null) {
                handler.post(NoFormCallback(r))
            } else {
                // After the form is shown, the next one is preloaded on the form loader's
                // executor.
                form.show(activity, r)
                formLoader.executor.execute { formLoader.preload() }
            }
        }
    }
}
