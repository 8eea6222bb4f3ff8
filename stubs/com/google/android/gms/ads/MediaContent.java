// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here: only the members the app calls.
package com.google.android.gms.ads;

/** The media of a native ad; the stand-in's has none to play. */
public final class MediaContent {
}
