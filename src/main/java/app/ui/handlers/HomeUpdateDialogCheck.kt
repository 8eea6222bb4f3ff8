package app.ui.handlers

import ads.banner.ReportTask
import app.common.AppState
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeUpdateDialogCheck(val activity: HomeActivity, val code: Int) {

    fun execute() {
        AppState.getMainHandler().postDelayed(ReportTask(code, activity), 1000L)
    }
}
