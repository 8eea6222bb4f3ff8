package app.actions

import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class PickRequestLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val callback = SaveNumberLambda(entry)
        TestMainEntry.configureDialog(entry, callback)
    }
}
