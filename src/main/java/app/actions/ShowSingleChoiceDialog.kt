package app.actions

import app.dialog.UpdateRequiredDialog
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder.decode

internal class ShowSingleChoiceDialog(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        UpdateRequiredDialog().apply {
            configure(0, UpdateRequiredDialog.TAG)
            onClose = EmptyAction
        }.show(activity.supportFragmentManager, decode("JnAQYQZlO2UfdQ5yA2QraQZsXmc="))
    }
}
