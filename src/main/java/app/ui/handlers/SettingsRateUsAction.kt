package app.ui.handlers

import android.view.View
import app.common.Logger
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import util.StringDecoder

class SettingsRateUsAction(val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        Logger.dispatch(StringDecoder.decode(""), StringDecoder.decode(""))
        RateUsLogic.startFeedback(activity, StringDecoder.decode(""))
    }
}
