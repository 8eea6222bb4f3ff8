package iaplistener

import com.android.billingclient.api.ProductDetails

interface SkuDetailsListener {
    fun onSkuDetailsResult(skuProductList: ArrayList<ProductDetails>)

    fun onSkuQueryFailure(message: String)

    fun onSkuError(responseMessage: String)
}
