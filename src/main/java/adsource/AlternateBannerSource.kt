package adsource

import ads.NativeBannerAd
import ads2.AdSourceBase

object AlternateBannerSource : AdSourceBase(::NativeBannerAd)
