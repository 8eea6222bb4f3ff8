package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.dialog.UpdateRequiredDialog
import app.text.decode

class ShowDialogActionB(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        val dialog = UpdateRequiredDialog()
        dialog.setStyle(0, UpdateRequiredDialog.styleRes)
        dialog.onClose = FinishEntryActionB(mainEntry)
        dialog.show(mainEntry.supportFragmentManager, decode("JnAQYQZlO2UfdQ5yA2QraQZsXmc="))
        androidx.activity.AppHelpers.updateFlags(4)
    }
}
