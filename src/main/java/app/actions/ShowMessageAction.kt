package app.actions

import ads.banner.HelpDialogLauncher
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class ShowMessageAction(private val entry: TestMainEntry) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        HelpDialogLauncher.openHelp(entry, StringDecoder.decode("G28ZZQ=="))
    }
}
