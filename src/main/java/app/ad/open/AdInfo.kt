package app.ad.open

/** A loaded ad: the unit it was loaded for. */
class AdInfo(val unitId: String)
