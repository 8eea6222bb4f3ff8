package adsource

import ads.InterstitialAd
import ads2.AdSourceBase

object BackPressAdSource : AdSourceBase(::InterstitialAd, fullScreen = true)
