package app.ui.handlers

import android.content.pm.ResolveInfo
import app.common.PackageUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.bean.NotificationSettingBean
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity

class QueryAppStateCoroutine2(
        val activity: NotificationManagerActivity,
        val resolveList: CopyOnWriteArrayList<ResolveInfo>,
        val settingBean: NotificationSettingBean?
) {

    suspend fun queryAppState() {
        var hasOpen = false

        val appInfoList = resolveList.map {
            val isOpen = settingBean?.apps?.find { value -> value.packName == it.activityInfo.packageName }?.open?:true
            if (isOpen) {
                hasOpen = true
            }
            AppInfoSimpleSnapshot(
                    isOpen,
                it.activityInfo.packageName,
                    PackageUtils.getAppLabel(activity.packageManager,it.activityInfo),
                    PackageUtils.getAppIcon(activity.packageManager, it.activityInfo.packageName)
            )
        }
        activity.appInfoList = appInfoList
        withContext(Dispatchers.Main){
                activity.switchAll?.isChecked = hasOpen
            activity.showAppList(activity.appInfoList)
        }
    }
}
