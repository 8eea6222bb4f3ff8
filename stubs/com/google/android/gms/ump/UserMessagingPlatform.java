// Stand-in for Google's User Messaging Platform (com.google.android.gms.ump), which is not served here.
package com.google.android.gms.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point of the consent SDK. Without a consent service, every update succeeds at once and
 * consent is "not required".
 */
public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new LocalConsentInformation();
        }
        return consentInformation;
    }

    /**
     * Shows the consent form when consent is required and not yet given, then tells the listener. No consent service
     * stands behind this stand-in: a required consent has no form, so the listener is told at once with an error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean required = getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
        listener.onConsentFormDismissed(required ? new FormError(1, "no consent form here") : null);
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            status = ConsentStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() {
            return status;
        }
    }
}
