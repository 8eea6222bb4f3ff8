package app.ui.handlers

import android.view.View
import app.common.Logger
import app.util2.AppUtils
import smartwatch.bt.sync.notifier.wearos.appclient.bean.NotificationSettingBean
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity

class SwitchAllListener(val activity: NotificationManagerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.switchAll?.performClick()
        Logger.logJoined(
            util.StringDecoder.decode(""),
            util.StringDecoder.decode(""),
            activity.packName
        )
        val open = activity.switchAll?.isChecked ?: true
        this.activity.appInfoList?.let {
            if (!it.isNullOrEmpty()) {
                for (i in it){
                    i.open = open
                }
                AppUtils.thirdInstance.saveNotificationSettings(NotificationSettingBean(it))
            }
        }
        this.activity.adapter?.notifyDataSetChanged()
    }
}
