package app.analytics

import util.StringDecoder

import android.app.Activity
import android.app.Application
import android.os.Bundle

import io.flutter.plugin.common.BasicMessageChannel

import util.ActionCallback

internal class ActivityTracker(val analytics: AnalyticsClient?) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.current = activity
        analytics?.let {
            val name = activity.javaClass.simpleName
            BasicMessageChannel(
                it.client,
                StringDecoder.decode(""),
                AnalyticsClient.factory,
                null
            ).send(listOf(name), ActionCallback(ActivityResumedAction, 7))
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityHolder.current = activity
        val name = activity.javaClass.simpleName
        val ignored = StringDecoder.decode("")
        if (activity.javaClass.simpleName == ignored) {
            return
        }
        analytics?.let {
            it.trackActivity(name, savedInstanceState != null, ActivityCreatedAction)
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
