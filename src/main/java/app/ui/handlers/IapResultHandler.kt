package app.ui.handlers

import ads.banner.BillingPeriod
import app.common.AppState
import app.common.ToastUtil
import app.view.ext.postDelayedCancelable
import com.jeremyliao.liveeventbus.LiveEventBus
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Purchase result handler. Receives a boolean indicating success
 * and continues accordingly.
 *
 * Contract:
 *  - success == true -> post a LiveEventBus event + Toast + onPurchaseSuccess()
 *  - success == false + eligible for loading -> show loading + delay(2000ms) + onDone()
 *  - success == false + otherwise -> onDone() directly
 */
internal class IapResultHandler(
    private val activity: IAPActivity,
    private val onDone: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        val act = activity
        if (!success) {
            val capturedPeriod = act.billingPeriod
            val iapCheck = IapPurchaseCheck(act)
            val canShowLoading = iapCheck.invoke() && BillingPeriod.values.contains(capturedPeriod)
            if (canShowLoading) {
                val binding = act.binding
                binding?.iapBuyLoading?.showLoading(act)
                val binding2 = act.binding
                binding2?.textView?.postDelayedCancelable(2000L, onDone)
            } else {
                onDone()
            }
        } else {
            LiveEventBus.get<Boolean>(StringDecoder.decode("")).post(true)
            val s = AppState.context.resources.getString(R.string.trialstart_purchase_success)
            ToastUtil.showToast(act, s, 0)
            act.onPurchaseSuccess()
        }
    }
}
