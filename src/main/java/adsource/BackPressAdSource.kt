package adsource

import ads2.AdSourceBase

object BackPressAdSource : AdSourceBase()
