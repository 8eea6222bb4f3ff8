package app.ad.open

object AdState {
    @JvmStatic
    var enabled = false

    /** Whether purchases are reported to the app's server: off, as no remote setting turns it on. */
    @JvmStatic
    var isReportEnabled = false
}
