package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class OpenAdEntryAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.navigate(mainEntry, TestADEntry::class.java)
    }
}
