package app.billing

import iaplistener.SkuDetailsListener
import iaperror.BillingException
import r8.g_2
import smartwatch.bt.sync.notifier.wearos.iap.bean.PriceItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import iapmodel.BillingError
import util.StringDecoder

class SkuDetailsCallback(
    val errorCallback: ((Exception) -> Unit)?,
    val skuCallback: ((List<SkuItem>) -> Unit)?
) : SkuDetailsListener {

    override fun onSkuDetailsResult(skuProductList: ArrayList<g_2>) {
        StringDecoder.decode("M0A9QVA=")
        skuProductList.toString()
        val queriedSkuList = ArrayList<SkuItem>(skuProductList.size)
        for (skuDetails in skuProductList) {
            val skuId = skuDetails.c
            val skuTitle = skuDetails.d
            val skuType = skuDetails.e
            val skuDescription = skuDetails.f
            val offerDetails = skuDetails.i
            val offerList = if (offerDetails == null) ArrayList<SubOfferItem>() else {
                val tempOfferList = ArrayList<SubOfferItem>()
                for (offer in offerDetails) {
                    val basePlanId = offer.b
                    val offerId = offer.a
                    val offerTagsList = offer.d
                    val pricingPhaseList = offer.c
                    val phaseList = ArrayList<PriceItem>()
                    for (phase in pricingPhaseList.a) {
                        val priceAmountMicros = phase.b
                        val formattedPrice = phase.c
                        val priceCurrencyCode = phase.a
                        val billingPeriod = phase.d
                        val billingCycleCount = phase.e
                        val phaseItem = PriceItem(
                            priceAmountMicros, formattedPrice, priceCurrencyCode,
                            billingPeriod, billingCycleCount
                        )
                        phaseList.add(phaseItem)
                    }
                    val offerItem =
                        SubOfferItem(
                            basePlanId, offerId, offerTagsList,
                            phaseList.toMutableList(), offer
                        )
                    tempOfferList.add(offerItem)
                }
                tempOfferList.toMutableList()
            }
            queriedSkuList.add(
                SkuItem(
                    skuId, skuTitle, skuType, skuDescription,
                    offerList, skuDetails
                )
            )
        }

        BillingHelper.runOnMainThread {
            skuCallback?.invoke(queriedSkuList.toMutableList())
        }

    }

    override fun onSkuQueryFailure(message: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingException(message))
        }
    }

    override fun onSkuError(responseMessage: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingError(responseMessage))
        }
    }

}
