package app.ad.open

/** An activity that decides by itself whether the app-open ad may be launched over it. */
interface AdCondition {
    fun isSatisfied(): Boolean
}
