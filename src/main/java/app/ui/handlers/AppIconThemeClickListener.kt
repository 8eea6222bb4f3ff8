package app.ui.handlers

import android.view.View
import app.common.Logger
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ThemeActivity

class AppIconThemeClickListener (
    private val snapshot: AppInfoSimpleSnapshot,
    private val holder: NotificationManagerActivity.NotificationAdapter,
    private val activity: NotificationManagerActivity
):View.OnClickListener{
    override fun onClick(v: View?) {
        ThemeActivity.start(
            activity,
            util.StringDecoder.decode(""),
            snapshot.packName,
            snapshot.appName,
            snapshot.icon?.constantState?.newDrawable(),
        )
        Logger.logWithSuffix(
            util.StringDecoder.decode(""),
            util.StringDecoder.decode(""),
            activity.packName,
            snapshot.appName,
            if (snapshot.open) util.StringDecoder.decode("") else util.StringDecoder.decode("")
        )
    }
}
