package ads2

import ads.NativeBannerAd

/** The QR scan's banner. */
object MainBannerAdSource : AdSourceBase(::NativeBannerAd) {
    @JvmStatic
    val instance: MainBannerAdSource
        get() = this
}
