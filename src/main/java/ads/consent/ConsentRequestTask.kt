package ads.consent

import android.app.Activity
import com.google.android.ump.UserMessagingPlatform

internal class ConsentRequestTask(
    private val activity: Activity,
    private val manager: AdsConsentManager,
    private val onCanShowAds: () -> Unit,
    private val onDisableAds: () -> Unit
) : Runnable {
    override fun run() {
        val r = ConsentStatusCallback(manager, onCanShowAds, onDisableAds)
        // Loads the consent form and shows it when consent is required; r hears when it is
        // dismissed, or at once when no form is needed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, r)
    }
}
