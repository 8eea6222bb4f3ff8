package tracking

/** The last banner clicks: (clicked, placement) and (clicked, placement, ad source). */
object AdState {
    @JvmStatic
    var bannerClick: Pair<Boolean, String>? = null

    @JvmStatic
    var sourceClick: Triple<Boolean, String, String>? = null
}
