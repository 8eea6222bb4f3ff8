package app.actions

import ads.banner.IapHelper
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class ShowNotification(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        IapHelper.showIapDialog(activity, 2, true)
    }
}
