package app.ui.handlers

import androidx.lifecycle.Observer
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.VibrationSettingActivity

class ChangedObserver(private val target: Any, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val activity = target as HomeActivity
                val connected = o as Boolean?
                util.StringDecoder.decode("")
                util.StringDecoder.decode("")
                util.StringDecoder.decode("")
                when (activity.pageState) {
                    0 -> {
                        activity.updateGuideStep(true)
                    }
                    1 -> {
                        activity.updateGuideStep(false)
                    }
                }
            }
            else -> {
                (target as NotificationManagerActivity).updateVibrationIcon(o as VibrationSettingActivity.VibrationChange)
            }
        }
    }
}
