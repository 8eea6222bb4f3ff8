package hooks

import android.app.Activity
import app.common.AppLog

/** The app's own hook on its screens: each screen that is made is written to the app's kept log. */
object ActivityHooks {
    private const val TAG = "ActivityHooks"

    @JvmStatic
    fun onCreate(activity: Activity) {
        AppLog.logAndPersistTagged("onCreate " + activity.javaClass.simpleName, TAG)
    }
}
