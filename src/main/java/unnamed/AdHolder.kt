package unnamed

/** The splash ad: its controller and its ad unit id (no ad unit id is part of this build). */
object AdHolder {
    @JvmStatic
    var adUnitId = ""

    @JvmStatic
    val controller = AdSourceController()
}
