package bridge

import app.analytics.AnalyticsPlugin

/** Hands the install referrer values to the analytics bridge as user properties. */
object ReferrerCallback : (Map<String, String>) -> Unit {
    override fun invoke(params: Map<String, String>) {
        AnalyticsPlugin.userProperties.putAll(params)
    }
}
