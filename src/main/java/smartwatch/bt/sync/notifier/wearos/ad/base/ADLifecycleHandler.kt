package smartwatch.bt.sync.notifier.wearos.ad.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import annotations.AdExcluded
import app.ad.open.AdCondition
import app.common.AppLog
import app.common.AppState
import app.core.DebugTrace
import app.tasks2.DelayedTask
import app.ui.base.BaseActivity
import ads2.AdShowGate
import ads2.OpenAdSource
import state.AdState
import unnamed.AdSourceController
import util.StringDecoder.decode
import java.lang.ref.WeakReference

object ADLifecycleHandler : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private val activities = ArrayList<Activity>()
    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {
        // Trace message parts are evaluated but not logged.
        AppLog.enabled
        decode("")
        decode("")
        activity.toString()
        decode("")
        if (activity is BaseActivity) {
            AdState.adShown = false
        }
        AppState.currentActivity = WeakReference(activity)

        // Start loading the open ad for activities that are not excluded.
        if (activity is BaseActivity && !activity::class.java.isAnnotationPresent(AdExcluded::class.java)) {
            OpenAdSource.loadAd(activity, null)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // Trace message parts are evaluated but not logged.
        AppLog.enabled
        decode("")
        decode("")
        activity.toString()
        activities.add(activity)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Trace message parts are evaluated but not logged.
        AppLog.enabled
        decode("")
        decode("")
        val activity = activities.lastOrNull() ?: return
        if (AdState.adShown) {
            DebugTrace.logEvent(decode(""))
            return
        }
        DebugTrace.logEvent(
            decode("") +
                    activity::class.java.name +
                    decode("") +
                    activity::class.java.isAnnotationPresent(AdExcluded::class.java)
        )
        if (activity !is BaseActivity) return
        if (activity::class.java.isAnnotationPresent(AdExcluded::class.java)) return
        if (activity is AdCondition && !activity.isSatisfied()) {
            DebugTrace.logEvent(decode(""))
            return
        }
        if (AdSourceController.isBlocked()) {
            DebugTrace.logEvent(
                decode("")
            )
            return
        }
        if (AdShowGate.isBlocked()) {
            DebugTrace.logEvent(
                decode("")
            )
            return
        }
        if (OpenAdSource.isProviderLoaded()) {
            DebugTrace.logEvent(
                decode("") +
                        System.currentTimeMillis()
            )
            mainHandler.value.postDelayed(DelayedTask(1), 12L)
        }
    }
}
