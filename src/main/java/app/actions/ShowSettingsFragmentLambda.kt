package app.actions

import app.dialog.UpdateRequiredDialog
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class ShowSettingsFragmentLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val dialog = UpdateRequiredDialog()
        dialog.configure(0, UpdateRequiredDialog.TAG)
        dialog.onClose = FinishEntryActionC(entry)
        dialog.show(entry.supportFragmentManager, StringDecoder.decode(""))
        androidx.activity.AppHelpers.updateFlags(8)
    }
}
