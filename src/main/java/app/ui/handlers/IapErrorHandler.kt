package app.ui.handlers

import app.common.AppLog
import app.billing.IapLog
import app.view.ext.ViewExtensions
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import util.StringDecoder

internal class IapErrorHandler(private val activity: IAPActivity) : Function2<Int, Exception, Unit> {
    override fun invoke(code: Int, e: Exception) {
        AppLog.logTagged(
            StringDecoder.l("") + code + StringDecoder.l("") + e.message,
            IapLog.TAG
        )
        activity.binding?.loadingContainer?.let { ViewExtensions.hide(it) }
        activity.updatePurchaseResult(null)
    }
}
