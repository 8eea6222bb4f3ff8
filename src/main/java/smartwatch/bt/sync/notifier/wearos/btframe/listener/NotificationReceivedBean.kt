package smartwatch.bt.sync.notifier.wearos.btframe.listener

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.annotation.Keep
import util.StringDecoder

@Keep
data class NotificationReceivedBean(
    var id: String = "",

    var packName: String? = null,

    var appName: String? = null,

    var sbnId: Long = 0,

    var title: String? = null,

    var subTitle: String? = null,

    var text: String? = null,

    var appIcon: Bitmap? = null,

    var avatar: Bitmap? = null,

    var isSupportReply: Boolean = false,

    var isMute: Boolean = false,

    var time: Long = 0,
    var isTest: Boolean = false,
    var chatKey: String? = null,
) {
    val timeString get() = run {
        val duration = SystemClock.elapsedRealtime() - time
        when {
            duration < 60_000L -> StringDecoder.decode("PW93")
            duration < 3_600_000L -> "${duration / 60_000}m"
            duration < 86_400_000L -> "${duration / 3_600_000}h"
            else -> "${duration / 86_400_000}d"
        }
    }
}
