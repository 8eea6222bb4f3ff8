package app.ad.open

import android.app.Activity

object CurrentActivityHolder {
    @JvmStatic
    var activity: Activity? = null
}
