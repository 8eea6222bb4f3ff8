// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here: only the members the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's ad network: every load answers on the main looper, filled unless a test's own call has set
 * {@link #failure}; a full-screen show reports shown, then dismissed. No paid events are sent.
 */
public final class StandInNetwork {
    /** The message loads fail with while set (by tests only); null: loads are filled. */
    public static volatile String failure = null;

    private StandInNetwork() {
    }

    /** Answers a load on the main looper: {@code filled} with an ad, or {@code failed} with the set failure. */
    public static void answer(Runnable filled, final LoadErrorListener failed) {
        final String message = failure;
        new Handler(Looper.getMainLooper()).post(message == null ? filled : () -> failed.onFailed(new LoadAdError(3, message)));
    }

    public static void show(FullScreenContentCallback callback) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    public interface LoadErrorListener {
        void onFailed(LoadAdError error);
    }
}
