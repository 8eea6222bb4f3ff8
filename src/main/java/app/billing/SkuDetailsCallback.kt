package app.billing

import com.android.billingclient.api.ProductDetails
import iaplistener.SkuDetailsListener
import iaperror.BillingException
import smartwatch.bt.sync.notifier.wearos.iap.bean.PriceItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import iapmodel.BillingError
import util.StringDecoder

class SkuDetailsCallback(
    val errorCallback: ((Exception) -> Unit)?,
    val skuCallback: ((List<SkuItem>) -> Unit)?
) : SkuDetailsListener {

    override fun onSkuDetailsResult(skuProductList: ArrayList<ProductDetails>) {
        StringDecoder.decode("M0A9QVA=")
        skuProductList.toString()
        val queriedSkuList = ArrayList<SkuItem>(skuProductList.size)
        for (skuDetails in skuProductList) {
            val skuId = skuDetails.productId
            val skuTitle = skuDetails.title
            val skuType = skuDetails.productType
            val skuDescription = skuDetails.description
            val offerDetails = skuDetails.subscriptionOfferDetails
            val offerList = if (offerDetails == null) ArrayList<SubOfferItem>() else {
                val tempOfferList = ArrayList<SubOfferItem>()
                for (offer in offerDetails) {
                    val basePlanId = offer.basePlanId
                    val offerId = offer.offerId
                    val offerTagsList = offer.offerTags
                    val pricingPhaseList = offer.pricingPhases
                    val phaseList = ArrayList<PriceItem>()
                    for (phase in pricingPhaseList.pricingPhaseList) {
                        val priceAmountMicros = phase.priceAmountMicros
                        val formattedPrice = phase.formattedPrice
                        val priceCurrencyCode = phase.priceCurrencyCode
                        val billingPeriod = phase.billingPeriod
                        val billingCycleCount = phase.billingCycleCount
                        val phaseItem = PriceItem(
                            priceAmountMicros, priceCurrencyCode, formattedPrice,
                            billingPeriod, phase.recurrenceMode
                        )
                        phaseList.add(phaseItem)
                    }
                    val offerItem =
                        SubOfferItem(
                            offer.offerToken, basePlanId, offerTagsList,
                            phaseList.toMutableList(), offer
                        )
                    tempOfferList.add(offerItem)
                }
                tempOfferList.toMutableList()
            }
            queriedSkuList.add(
                SkuItem(
                    skuId, skuType, skuTitle, skuDescription,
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
