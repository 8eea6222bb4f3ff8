package app.ui.handlers

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** A connect from Home after the first: the watch search opens. */
class HomeRegularAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.navigate(activity, DevicesSearchResultActivity::class.java)
    }
}
