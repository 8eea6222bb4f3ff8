package smartwatch.bt.sync.notifier.wearos.appclient.bean

import androidx.annotation.Keep
import util.StringDecoder

/**
 * 通知设置。
 * @param apps 应用摘要列表。
 */
@Keep
data class NotificationSettingBean(val apps: List<AppInfoSimpleSnapshot>) {
    override fun toString(): String = StringDecoder.decode("") + apps + ")"
}
