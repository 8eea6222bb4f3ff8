package app.actions

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class LaunchStatusCoroutineAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        mainEntry.lifecycleScope.launch {
            kotlinx.coroutines.delay(500L)
            mainEntry.inputController.show(8)
        }
    }
}
