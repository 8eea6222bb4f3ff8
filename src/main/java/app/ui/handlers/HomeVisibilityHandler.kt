package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

internal class HomeVisibilityHandler(private val activity: HomeActivity) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        activity.updateBtIcons(enabled)
    }
}
