package adsource

import ads2.AdSourceBase

object CardAdSource : AdSourceBase()
