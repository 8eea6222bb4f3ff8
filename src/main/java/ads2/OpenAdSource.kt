package ads2

import ads.AppOpenAd

/** The app-open ad. */
object OpenAdSource : AdSourceBase(::AppOpenAd, fullScreen = true)
