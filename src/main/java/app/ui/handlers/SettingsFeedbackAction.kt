package app.ui.handlers

import android.view.View
import app.common.Logger
import app.dialog.LanguagePickerDialog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import util.StringDecoder

class SettingsFeedbackAction(val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        Logger.dispatch(StringDecoder.decode(""), StringDecoder.decode(""))
        val languageSettings = LanguagePickerDialog()
        languageSettings.show(activity.getSupportFragmentManager(), StringDecoder.decode(""))
    }
}
