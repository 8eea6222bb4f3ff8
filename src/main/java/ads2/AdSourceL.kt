package ads2

import ads.InterstitialAd

/** The interstitial Home shows, when one is loaded, before a step that waited for the permission guide. */
object AdSourceL : AdSourceBase(::InterstitialAd, fullScreen = true)
