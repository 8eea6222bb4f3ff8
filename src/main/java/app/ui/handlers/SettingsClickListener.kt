package app.ui.handlers

import android.view.View
import app.common.Logger
import app.view.ext.DebouncedClickListener
import logging.EventLogHelper
import navigation.navigateToConnection
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity

class SettingsClickListener(val activity: HomeActivity): DebouncedClickListener(800){
    override fun onDebouncedClick(v: View) {
        EventLogHelper.logEncoded("G28ZZS1zDHQaaQlnOWMDaQRr", Logger, util.StringDecoder.decode("G28ZZQ=="))
        activity.navigateToConnection(
            activityClass = SettingsActivity::class.java
        )
    }
}
