package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.dialog.NotificationPermissionDialog
import app.text.decode

class SendPayloadAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        NotificationPermissionDialog().apply {
            permissionRequester = mainEntry.bridge
        }.showAs(decode("IHkHTh10AGYXUAJyC2kccw5vX0RbYTNvZw=="))
    }
}
