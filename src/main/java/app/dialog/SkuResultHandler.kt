package app.dialog

import app.billing.IapLog
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder

class SkuResultHandler(
    private val owner: SubscriptionDialog,
) : (Int, List<SkuItem>?) -> Unit {

    override fun invoke(responseCode: Int, skuDetailsList: List<SkuItem>?) {
        owner.selectedSku = skuDetailsList?.getOrNull(0)

        val message = StringDecoder.decode("") +
                responseCode + StringDecoder.decode("") +
                (if (skuDetailsList != null) skuDetailsList.getOrNull(0) else null)
        AppLog.logValue(message, IapLog.TAG)

        SubscriptionDialog.bindPriceText(owner, owner.selectedSku)
    }
}
