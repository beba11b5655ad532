/*
 * Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform, not served by Maven Central).
 */
package com.google.android.ump;

import android.app.Activity;

/**
 * The UMP SDK's interface also has getConsentStatus, isConsentFormAvailable and reset, absent
 * here.
 */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    boolean canRequestAds();

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
