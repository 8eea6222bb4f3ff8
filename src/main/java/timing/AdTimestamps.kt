package timing

/** When each full-screen ad was last shown (ms since the epoch; 0: not yet). */
object AdTimestamps {
    @JvmStatic
    var appOpenShownAt = 0L

    @JvmStatic
    var interstitialShownAt = 0L
}
