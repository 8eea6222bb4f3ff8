package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity

/**
 * `() -> Boolean` wrapper that checks whether the status is 0 and the current offer is valid.
 */
internal class IapPurchaseCheck(
    private val activity: IAPActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val act = activity
        return act.getStatus() == 0 && IAPActivity.isValidOffer(act.getOffer())
    }
}
