package adsource

import ads2.AdSourceBase

object DefaultBannerSource : AdSourceBase()
