package app.ad.open

object AdState {
    @JvmStatic
    var enabled = false
}
