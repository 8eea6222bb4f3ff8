package app.actions

import app.dialog.UpdateRequiredDialog
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder.decode

internal class ShowChoiceDialog(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        UpdateRequiredDialog().apply {
            configure(1, UpdateRequiredDialog.TAG)
            onClose = NoOpAction
        }.show(activity.supportFragmentManager, decode("JnAQYQZlO2UfdQ5yA2QraQZsXmc="))
    }
}
