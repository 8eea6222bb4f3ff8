package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.ad.open.AdState
import ads.banner.NotificationHelper

class ToggleSettingAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        NotificationHelper.showNotification(
            mainEntry,
            !AdState.enabled
        )
    }
}
