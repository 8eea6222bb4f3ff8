// Stand-in for Google's User Messaging Platform (com.google.android.gms.ump), which is not served here.
package com.google.android.gms.ump;

/** The consent form; this stand-in has none to show. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** The error is null when the form closed, or was not needed. */
        void onConsentFormDismissed(FormError error);
    }
}
