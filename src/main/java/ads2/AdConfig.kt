package ads2

/** Ad settings: the ad source chosen for the two named banner placements, and the banner layout variant. */
object AdConfig {
    @JvmStatic
    var valueA = ""

    @JvmStatic
    var valueB = ""

    @JvmStatic
    var variant = ""

    @JvmStatic
    fun bannerVariant(): String = variant
}
