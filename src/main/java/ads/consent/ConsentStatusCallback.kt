/*
 * Turns the end of the consent flow into one of two callbacks. Both a dismissed form and a failed
 * update defer to formHelper.canShowAds(), and the FormError is never inspected.
 */
package ads.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

internal class ConsentStatusCallback(
    private val manager: AdsConsentManager,
    private val onCanShowAds: () -> Unit,
    private val onDisableAds: () -> Unit
) : ConsentForm.OnConsentFormDismissedListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentFormDismissed(error: FormError?) {
        if (manager.formHelper.canShowAds()) {
            onCanShowAds.invoke()
        } else {
            onDisableAds.invoke()
        }
    }

    /**
     * A failed consent update takes the same decision as a dismissed form.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) = onConsentFormDismissed(error)
}
