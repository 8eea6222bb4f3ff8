package app.ui.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.AppState

/** The app's base Application: keeps [AppState] and calls [initApp] and [initialize] from [onCreate]. */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppState.application = this
        AppState.context = this
        registerActivityLifecycleCallbacks(ActivityListKeeper)
        initApp()
        initialize()
    }

    open fun initApp() {
    }

    /** The watch app's set-up (WearApplication); the phone's App sets up in [initApp]. */
    open fun initialize() {
    }

    private object ActivityListKeeper : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            AppState.activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppState.activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
