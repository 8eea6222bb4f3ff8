// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads: each filled load hands one "Ad" to the native-ad listener. */
public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        StandInNetwork.answer(() -> {
            if (builder.onNativeAd != null) builder.onNativeAd.onNativeAdLoaded(new NativeAd());
        }, error -> {
            if (builder.listener != null) builder.listener.onAdFailedToLoad(error);
        });
    }

    public static final class Builder {
        private AdListener listener;
        private NativeAd.OnNativeAdLoadedListener onNativeAd;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAd = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
