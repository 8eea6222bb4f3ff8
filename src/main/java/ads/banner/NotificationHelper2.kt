package ads.banner

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.common.PrefsWrapper
import util.StringDecoder

/**
 * The app's notification permission: whether it is granted, and the system screen to grant it; and the last purchase
 * reported to the app's server.
 */
object NotificationHelper2 {
    /** The last reported purchase, "productId,purchaseToken", stored under a hidden key; "" before any. */
    @JvmStatic
    fun getStoredValue(): String = PrefsWrapper.getString(StringDecoder.decode(""), "")

    /** Stores [value] as the value that [getStoredValue] reads (TaskCompletionHandler hands it the FCM token). */
    @JvmStatic
    fun updateStoredValue(value: String) = PrefsWrapper.putString(StringDecoder.decode(""), value)

    /** The tag the FCM token's log lines go under (hidden). */
    @JvmStatic
    val logTag: String = StringDecoder.decode("")

    @JvmStatic
    fun storePair(productId: String, purchaseToken: String) =
        PrefsWrapper.putString(StringDecoder.decode(""), "$productId,$purchaseToken")

    @JvmStatic
    fun notificationsEnabled(context: Context?): Boolean =
        context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system notification settings of this app. */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
