package smartwatch.bt.sync.notifier.wearos.btframe.listener

/** A phone notification as sent to the watch; icons are Base64-encoded images. */
data class NotificationSendBean(
    val packName: String,
    val appName: String,
    val title: String?,
    val subTitle: String?,
    val text: String?,
    val appIconStr: String = "",
    val avatarStr: String = "",
    val isMute: Boolean = false,
    val isSupportReply: Boolean = false,
    val chatKey: String = ""
)
