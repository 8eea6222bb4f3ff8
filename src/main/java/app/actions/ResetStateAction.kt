package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import ads.banner.NotificationHelper2

class ResetStateAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        NotificationHelper2.openNotificationSettings(mainEntry)
    }
}
