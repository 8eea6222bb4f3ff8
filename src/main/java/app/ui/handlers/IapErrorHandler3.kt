package app.ui.handlers

import android.widget.Toast
import app.common.AppLog
import app.common.AppState
import app.common.ToastUtil
import app.billing.IapLog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class IapErrorHandler3(private val activity: IAPActivity) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        AppLog.logTagged(
            StringDecoder.decode("") + e.message,
            IapLog.TAG
        )
        ToastUtil.showWarningToast(activity, AppState.context.resources.getString(R.string.pc_authentication_failed_retry_later), Toast.LENGTH_SHORT)
    }
}
