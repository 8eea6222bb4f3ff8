package app.ui.handlers

import android.view.View
import app.common.Logger
import settings.NotificationSettingsStore
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.bean.NotificationSettingBean
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CommonSwitch

class AppSwitchClickListener (
    private val activity: NotificationManagerActivity,
    private val holder: d9.b_2,
    private val view: View,
    private val snapshot: AppInfoSimpleSnapshot,
    private val toggle: CommonSwitch
) : View.OnClickListener{
    override fun onClick(v: View?){
        activity.clickedPosition = holder.adapterPosition
        activity.clickedView = view
        snapshot.open = !snapshot.open
        toggle.isChecked = snapshot.open
        Logger.logJoined(
            util.StringDecoder.decode(""),
            util.StringDecoder.decode(""),
            activity.logKey,
            snapshot.appName,
            if (snapshot.open)
                util.StringDecoder.decode("") else
                util.StringDecoder.decode("")
        )
        Logger.logJoined(
            util.StringDecoder.decode(""),
            util.StringDecoder.decode(""),
            util.StringDecoder.decode("")
        )
        val appList = activity.appList ?: return
        appList.firstOrNull { it.packName == snapshot.packName }?.open = snapshot.open
        activity.switchAll?.isChecked = appList.firstOrNull { it.open } != null
        NotificationSettingsStore.saveNotificationSettings(NotificationSettingBean(appList))
    }
}
