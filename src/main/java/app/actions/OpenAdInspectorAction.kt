package app.actions

import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class OpenAdInspectorAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val ctx = TestMainEntry.DEFAULT_STATE
    }
}
