package smartwatch.bt.sync.notifier.wearos.ad.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import annotations.AdExcluded
import app.ad.open.AdCondition
import app.common.AppState
import app.core.DebugTrace
import app.ui.base.BaseActivity
import ads2.AdShowGate
import ads2.OpenAdSource
import navigation.ActivityNavigator
import state.AdState
import system.info.NetworkUtil
import unnamed.AdSourceController
import util.StringDecoder.decode
import java.lang.ref.WeakReference

/**
 * Lifecycle handler that launches [OpenAdHost] from the most recently started activity.
 */
object ADLifecycleHandlerV2 : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    // Track currently started activities so we always have the foreground one.
    private val startedActivities = ArrayList<Activity>()

    // ── Activity lifecycle ────────────────────────────────────────────────

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {
        DebugTrace.logEvent(decode("") + activity + ",")
        if (activity is BaseActivity) {
            AdState.adShown  = false
        }
        AppState.currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        startedActivities.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    // ── DefaultLifecycleObserver ──────────────────────────────────────────

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val activity = startedActivities.lastOrNull() ?: return

        DebugTrace.logEvent(
            decode("") +
                    activity::class.java.simpleName +
                    decode("") +
                    activity::class.java.isAnnotationPresent(AdExcluded::class.java) +
                    decode("") +
                    AdState.adShown
        )

        if (AdState.adShown) {
            DebugTrace.logEvent(decode(""))
            return
        }
        if (activity !is BaseActivity) return

        if (activity::class.java.isAnnotationPresent(AdExcluded::class.java)) return
        if (activity is AdCondition && !activity.isSatisfied()) {
            DebugTrace.logEvent(decode(""))
            return
        }
        if (AdSourceController.isBlocked()) {
            DebugTrace.logEvent(decode(""))
            return
        }
        if (AdShowGate.isBlocked()) {
            DebugTrace.logEvent(decode(""))
            return
        }

        val source = OpenAdSource
        // Skip while an existing provider is not ready.
        val provider = source.provider
        if (provider != null && !provider.isReady()) {
            return
        }
        if (!NetworkUtil.isNetworkAvailable(activity) && !source.isProviderLoaded()) {
            DebugTrace.logEvent(decode(""))
            return
        }

        // Launch the ad host activity.
        DebugTrace.logEvent(decode(""))
        ActivityNavigator.startActivity(activity, OpenAdHost::class.java)
    }
}
