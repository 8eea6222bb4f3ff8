package ads.banner

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.bluetooth.sync.PermissionUtils
import app.common.AppState
import app.common.Logger
import util.NotificationBuilder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Builds and displays app notifications.
 */
object NotificationHelper {

    fun showNotification(context: Context, useLauncher: Boolean) {
        try {
            val appVer = Build.VERSION.SDK_INT
            if (appVer >= 33) {
                if (!PermissionUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) return
            }

            val manager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (appVer >= Build.VERSION_CODES.O) {
                val id = "AlarmTaskID"
                val description = "AlarmTask"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(id, description, importance)

                mChannel.setSound(null, null)
                mChannel.setShowBadge(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mChannel.setAllowBubbles(true)
                }


                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                manager.cancel(1000)
                manager.createNotificationChannel(mChannel)
            }

            val intent: Intent = if (useLauncher) {
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                Intent(context, HomeActivity::class.java)
            }


            intent.setPackage(context.packageName)

            intent.putExtra("eventCode", 1000)


            var flags =
                PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags =
                    PendingIntent.FLAG_IMMUTABLE
            }

            val remoteViewsSmall = RemoteViews(context.packageName, R.layout.ntf_connect_small_view)

            val message = AppState.getContext().getResources()
                .getString(R.string.label_ntf_disconnected)
            remoteViewsSmall.setTextViewText(R.id.tvMain, message)


            val remoteViewsLarge = RemoteViews(context.packageName, R.layout.ntf_connect_large_view)

            remoteViewsLarge.setTextViewText(
                R.id.tvMain,
                AppState.getContext().getResources().getString(R.string.label_ntf_disconnected)
            )
            val label = AppState.getContext().getResources().getString(R.string.label_connect)
            remoteViewsLarge.setTextViewText(R.id.tvButton, label)


            val remoteViewsFloat = RemoteViews(context.packageName, R.layout.ntf_connect_small_view)
            val txt = AppState.getContext().getResources()
                .getString(R.string.label_ntf_disconnected)
            remoteViewsFloat.setTextViewText(R.id.tvMain, txt)

            if (DeviceRomUtils.isMiui()) {
                remoteViewsFloat.setViewPadding(
                    R.id.rootView,
                    ((AppState.getApplication().getResources()
                        .getDimension(R.dimen.dp_1) * 15) + 0.5f).toInt(),
                    0,
                    ((AppState.getApplication().getResources()
                        .getDimension(R.dimen.dp_1) * 15) + 0.5f).toInt(), ((AppState.getApplication()
                        .getResources().getDimension(R.dimen.dp_1) * 20) + 0.5f).toInt()
                )
            }

            val pi = PendingIntent.getActivity(
                context,
                0,
                intent,
                flags
            )

            val builder = NotificationBuilder(context, "AlarmTaskID")
            val mNotification: Notification = builder.getNotification()

            mNotification.icon = R.mipmap.ic_notification_compact

            val smallIcon: Bitmap? = null
            builder.setLargeIcon(smallIcon)


            mNotification.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE


            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())


            builder.setDeleteIntent(null)


            builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true)

            builder.setPriority(Notification.PRIORITY_MAX)
            builder.setContentIntent(pi)


            builder.setVisibility(Notification.VISIBILITY_PUBLIC)


            builder.setContentText(
                AppState.getContext().getResources().getString(R.string.app_name)
            )
            builder.setContentView(remoteViewsSmall)
            builder.setBigContentView(remoteViewsLarge)
            builder.setHeadsUpContentView(remoteViewsFloat)
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false)
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)

            builder.setChannelId("AlarmTaskID")

            val notification = builder.build()


            val manufacturer = Build.MANUFACTURER.lowercase()
            when (manufacturer) {
                "blackshark", "xiaomi", "poco" -> {}
                "samsung" -> sendSamsungBadge(context);
                "vivo" -> sendVivoBadge(context);
            }


            manager.notify(1000, notification)

            Logger.dispatch("notification", "notification_show")
        } catch (ignore: Throwable) {
        }
    }


    fun sendSamsungBadge(context: Context) {
        try {
            val pm: PackageManager = context.getPackageManager()
            var launcherClassName: String? = ""
            val intent: Intent? = pm.getLaunchIntentForPackage(context.getPackageName())
            if (intent != null) {
                val componentName = intent.component
                if (componentName != null) {
                    launcherClassName = componentName.className
                }
            }
            if (TextUtils.isEmpty(launcherClassName)) {
                return
            }
            val intentBadge = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intentBadge.putExtra("badge_count_package_name", context.getPackageName())
            intentBadge.putExtra("badge_count_class_name", launcherClassName)
            intentBadge.putExtra("badge_count", 1) // 数量
            context.sendBroadcast(intentBadge)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendVivoBadge(context: Context) {
        try {
            val pm: PackageManager = context.getPackageManager()
            var launcherClassName: String? = ""
            val intent: Intent? = pm.getLaunchIntentForPackage(context.getPackageName())
            if (intent != null) {
                val componentName = intent.component
                if (componentName != null) {
                    launcherClassName = componentName.className
                }
            }
            if (TextUtils.isEmpty(launcherClassName)) {
                return
            }
            val i = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            i.putExtra("packageName", context.getPackageName())
            i.putExtra("className", launcherClassName)
            i.putExtra("notificationNum", 1)
            context.sendBroadcast(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
