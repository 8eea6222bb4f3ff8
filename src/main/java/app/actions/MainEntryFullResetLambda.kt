package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class MainEntryFullResetLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PrefsWrapper.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        TestMainEntry.enableTestMode(entry)
        TestMainEntry.logTestEvent(entry)
        TestMainEntry.configureAnalytics(entry)
        TestMainEntry.restartApp(entry)
    }
}
