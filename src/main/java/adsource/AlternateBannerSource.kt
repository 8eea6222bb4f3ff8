package adsource

import ads2.AdSourceBase

object AlternateBannerSource : AdSourceBase()
