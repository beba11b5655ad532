package ads.consent

import messaging.ConsentPrompt

internal class ConsentStatusCallback(
    private val manager: AdsConsentManager,
    private val onCanShowAds: () -> Unit,
    private val onDisableAds: () -> Unit
) : ConsentPrompt.DismissListener {
    /**
     * The decision is checked again after dismissal: either ads continue or the no-ads path runs.
     */
    override fun onDismissed() {
        if (manager.formHelper.canShowAds()) {
            onCanShowAds.invoke()
        } else {
            onDisableAds.invoke()
        }
    }
}
