package ads2

import ads.InterstitialAd

/** The interstitial the QR scan shows, when one is loaded, before it asks for the camera. */
object AdSourceD : AdSourceBase(::InterstitialAd, fullScreen = true)
