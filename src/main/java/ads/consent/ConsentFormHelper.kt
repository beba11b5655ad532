package ads.consent

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/**
 * Tells whether ads may be requested under the consent gathered so far.
 */
class ConsentFormHelper(private val context: Context) {

    /**
     * Reads the current consent state only; no form is shown.
     */
    fun canShowAds(): Boolean = UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
