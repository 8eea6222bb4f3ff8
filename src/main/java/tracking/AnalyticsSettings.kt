package tracking

object AnalyticsSettings {

    /** -1 until read from the config, then 1 when analytics events are sent, else 0. */
    var enabledState = -1

    /** Makes [name] a valid analytics event or parameter name: letters, digits and '_', at most 40 characters. */
    fun sanitizeName(name: String): String = name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
}
