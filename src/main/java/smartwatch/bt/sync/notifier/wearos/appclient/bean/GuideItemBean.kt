/*
 * Mutable holder for one guide item: four Int values, a showGPS flag and an optional CharSequence
 * subtitle, all with defaults.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.bean

import androidx.annotation.Keep

@Keep
data class GuideItemBean(
    var res: Int = 0,
    var title: Int = 0,
    var subTitle: Int = 0,
    var btnText: Int = 0,
    var showGPS: Boolean = false,
    var subTitleString: CharSequence? = ""
)
