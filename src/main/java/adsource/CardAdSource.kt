package adsource

import ads.NativeCardAd
import ads2.AdSourceBase

object CardAdSource : AdSourceBase(::NativeCardAd)
