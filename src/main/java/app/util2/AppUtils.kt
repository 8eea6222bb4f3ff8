package app.util2

import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.bean.NotificationSettingBean
import app.common.PrefsWrapper
import util.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

class AppUtils constructor() {
    companion object {
        @JvmField
        var notificationSettings: NotificationSettingBean? = null
        @JvmField
        val thirdInstance = AppUtils()
    }

    // Returns the cached settings, loading them from preferences on first use.
    @Synchronized
    fun getNotificationSettings(): NotificationSettingBean? {

        val pSettings = notificationSettings
        if (pSettings != null) return pSettings
        return try {
            val settingsResult = PrefsWrapper.getString(StringDecoder.decode(""), "")
            if (settingsResult.isEmpty()) {
                return null
            }
            val json = JSONObject(settingsResult)
            val appsArray = json.optJSONArray(StringDecoder.decode(""))
            val apps = mutableListOf<AppInfoSimpleSnapshot>()
            if (appsArray != null && appsArray.length() > 0) {
                for (i in 0 until appsArray.length()) {
                    val item = appsArray.optJSONObject(i)
                    val bean = AppInfoSimpleSnapshot(
                        item?.optBoolean(StringDecoder.decode(""))?:false,
                        item?.optString(StringDecoder.decode(""))?:"",
                        item?.optString(StringDecoder.decode(""))?:""
                    )
                    apps.add(bean)
                }
            }
            notificationSettings = NotificationSettingBean(apps)
            notificationSettings
        } catch (e: Throwable) {
            notificationSettings
        }
    }

    @Synchronized
    fun saveNotificationSettings(settings: NotificationSettingBean) {

        try {
            notificationSettings = null
            val json = JSONObject()
            val appsArray = JSONArray()
            for (snapshot in settings.apps) {
                val item = JSONObject()
                item.put(StringDecoder.decode(""), snapshot.open)
                item.put(StringDecoder.decode(""), snapshot.packName)
                item.put(StringDecoder.decode(""), snapshot.appName)
                appsArray.put(item)
            }
            json.put(StringDecoder.decode(""), appsArray)
            PrefsWrapper.putString(StringDecoder.decode(""), json.toString())
        } catch (e: Throwable) {
            // Failures while saving are ignored.
        }
    }

}
