package ads2

import ads.NativeBannerAd

/** The language picker's native ad, as a banner or as a card (its preload source picks). */
object AdSourceI : AdSourceBase(::NativeBannerAd) {
    @JvmStatic
    val instance: AdSourceI
        get() = this
}
