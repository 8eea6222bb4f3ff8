package smartwatch.bt.sync.notifier.wearos.appclient.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.config2.RemoteConfig
import app.common.AppLog
import app.common.Flags
import app.common.PrefsWrapper
import aa.BuilderUtils as DimenScaler
import state.AdState
import ads.banner.NotificationHelper
import util.StringDecoder

/**
 * Logs the current state and, when enabled, shows the reminder notification.
 */
class ReminderInstallWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val msg = buildString {
            append(StringDecoder.decode(""))
            append(System.currentTimeMillis())
            append(StringDecoder.decode(""))
            DimenScaler.appendFlag(this, Flags.enabled, "X24RdydzDHI9")
            DimenScaler.appendFlag(
                this,
                runCatching { !PrefsWrapper.getBoolean(StringDecoder.decode(""), false) }
                    .getOrDefault(true),
                "X2gbbRdFEWkddD0="
            )
            append(AdState.notificationsEnabled)
            append(',')
        }

        AppLog.logAndPersistTagged(msg, StringDecoder.decode(""))

        if (!Flags.enabled) {
            val shouldRegister =
                runCatching { !PrefsWrapper.getBoolean(StringDecoder.decode(""), false) }
                    .getOrDefault(true)
            if (shouldRegister) {
                if (RemoteConfig.isFlagNine){
                    NotificationHelper.showNotification(
                        applicationContext,
                        !AdState.notificationsEnabled
                    )
                }
            }
        }

        return Result.success()
    }
}
