package ads.banner

import android.app.Activity

object WindowChecker {
    /** True when another window (a dialog, a popup, a system sheet) holds the focus over [activity]. */
    @JvmStatic
    fun hasOverlappingWindow(activity: Activity): Boolean = !activity.hasWindowFocus()
}
