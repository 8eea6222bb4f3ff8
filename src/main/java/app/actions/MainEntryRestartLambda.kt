package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class MainEntryRestartLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PrefsWrapper.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        TestMainEntry.logTestEvent(entry)
        TestMainEntry.restartApp(entry)
    }
}
