package adsource

import ads2.AdSourceBase

object BannerAdSource : AdSourceBase()
