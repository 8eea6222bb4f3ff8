package app.ui.handlers

import analytics.AnalyticsLogger
import android.view.View
import app.common.Logger
import app.view.ext.DebouncedClickListener
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import util.StringDecoder

class OpenNotificationManagerClick(private val activity: HomeActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        AnalyticsLogger.log("G28ZZS1uBnQHZg5jB3QGbwlfUmxbY2s=", Logger, StringDecoder.decode("G28ZZQ=="))
        ActivityNavigator.navigate(activity, NotificationManagerActivity::class.java, IntentExtraSetter2, 4)
    }
}
