package app.ui.handlers

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** The first connect from Home: the watch search opens, and later connects are regular ones. */
class HomeFirstRunAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.pageState = 1
        ActivityNavigator.navigate(activity, DevicesSearchResultActivity::class.java)
    }
}
