package app.ui.handlers

import android.view.View
import app.common.Logger
import app.util2.AppUtils
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.bean.NotificationSettingBean
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CommonSwitch

class AppSwitchClickListener (
    private val activity: NotificationManagerActivity,
    private val holder: BaseViewHolder,
    private val view: View,
    private val snapshot: AppInfoSimpleSnapshot,
    private val toggle: CommonSwitch
) : View.OnClickListener{
    override fun onClick(v: View?){
        activity.pendingIndex = holder.adapterPosition
        activity.pendingView = view
        snapshot.open = !snapshot.open
        toggle.isChecked = snapshot.open
        Logger.logJoined(
            util.StringDecoder.decode(""),
            util.StringDecoder.decode(""),
            activity.packName,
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
        val appList = activity.appInfoList ?: return
        appList.firstOrNull { it.packName == snapshot.packName }?.open = snapshot.open
        activity.switchAll?.isChecked = appList.firstOrNull { it.open } != null
        AppUtils.thirdInstance.saveNotificationSettings(NotificationSettingBean(appList))
    }
}
