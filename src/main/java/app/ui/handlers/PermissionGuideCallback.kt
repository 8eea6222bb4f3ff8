package app.ui.handlers

import app.common.AppLog
import app.common.Logger
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity
import util.StringDecoder

internal class PermissionGuideCallback(private val activity: PermissionGuideActivity) : Function0<Unit> {
    override fun invoke() {
        activity.updateSubTitleForIndex()
        Logger.logJoined(
            StringDecoder.l(""), StringDecoder.l(""), StringDecoder.l(""), StringDecoder.l(
                ""
            )
        )
        AppLog.logAndPersistTagged(
            StringDecoder.l(""),
            StringDecoder.l("")
        )
    }
}
