// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here: only the members the app calls.
package com.google.android.gms.ads;

/** The value of a paid impression; the stand-in sends none. */
public final class AdValue {
    private AdValue() {
    }

    public int getPrecisionType() {
        return 0;
    }

    public String getCurrencyCode() {
        return "USD";
    }

    public long getValueMicros() {
        return 0;
    }
}
