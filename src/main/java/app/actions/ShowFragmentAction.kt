package app.actions

import app.dialog.LowMemoryDialog
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class ShowFragmentAction(private val entry: TestMainEntry) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        LowMemoryDialog.newInstance(1.22f, 100).show(
            entry.supportFragmentManager,
            StringDecoder.decode("")
        )
    }
}
