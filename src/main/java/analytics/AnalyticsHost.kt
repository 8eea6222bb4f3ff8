package analytics

/** A screen that hosts the start-up flow; the one in front is kept in [activeHost]. */
interface AnalyticsHost {

    fun isAdEnabled(): Boolean

    fun onSkipped()

    fun onReady()

    companion object {
        var activeHost: AnalyticsHost? = null
    }
}
