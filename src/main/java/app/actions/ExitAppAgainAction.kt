package app.actions

import app.common.PrefsWrapper
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class ExitAppAgainAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        PrefsWrapper.putString(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        TestMainEntry.restartApp(mainEntry)
    }
}
