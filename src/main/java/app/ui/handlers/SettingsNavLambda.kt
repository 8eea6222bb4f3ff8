package app.ui.handlers

import android.view.View
import app.common.Logger
import ads.banner.HelpDialogLauncher
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import util.StringDecoder

class SettingsNavLambda(private val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        Logger.dispatch(StringDecoder.decode(""), StringDecoder.decode(""))
        HelpDialogLauncher.openHelp(activity, StringDecoder.decode(""))
    }
}
