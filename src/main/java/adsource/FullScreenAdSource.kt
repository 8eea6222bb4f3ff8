package adsource

import ads2.AdSourceBase

object FullScreenAdSource : AdSourceBase()
