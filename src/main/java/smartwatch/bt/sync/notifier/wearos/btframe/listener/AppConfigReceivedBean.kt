package smartwatch.bt.sync.notifier.wearos.btframe.listener

import android.os.SystemClock
import androidx.annotation.Keep

@Keep
data class AppConfigReceivedBean(
    var silentTime: String? = null,
    var clientVersion: String? = null,
    var clientVersionCode: Int = 0,
    var osVersion: String? = null,
    var brand: String? = null,
    val timestamp: Long = SystemClock.elapsedRealtime()
)
