package app.ui.handlers

import app.dialog.SurveyDialog
import config.AppConfig
import kotlinx.coroutines.delay
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class ShowDialogChainsCoroutine(private val activity: HomeActivity) {
    suspend fun showChains(){
        delay(500)
        util.StringDecoder.decode("")
        util.StringDecoder.decode("")
        if (!AppConfig.surveyShown) {
            SurveyDialog().show(activity.supportFragmentManager, util.StringDecoder.decode(""))
            AppConfig.surveyShown = true
        }
    }
}
