package adsource

import ads.InterstitialAd
import ads2.AdSourceBase

object FullScreenAdSource : AdSourceBase(::InterstitialAd, fullScreen = true)
