package app.dialog

import app.billing.IapLog
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder

/** The subscription's plans have arrived: the dialog shows the first. */
class SkuListCallback(private val dialog: AbstractIapDialog<*>) : (Int, List<SkuItem>?) -> Unit {
    override fun invoke(code: Int, list: List<SkuItem>?) {
        AppLog.logTagged(StringDecoder.decode("") + code + ',' + list?.getOrNull(0), IapLog.TAG)
        dialog.skuItem = list?.firstOrNull()
        dialog.onSkuSelected(dialog.skuItem)
    }
}
