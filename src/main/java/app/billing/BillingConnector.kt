package app.billing

import android.app.Application
import android.content.Context
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import sp.BillingProduct

object BillingConnector {

    /** Queries the store details of the products of [product]. */
    fun fetchDetails(
        context: Context,
        product: BillingProduct,
        onResultCallback: ((List<SkuItem>) -> Unit)?,
        onErrorCallback: ((Exception) -> Unit)?
    ) {
        BillingHelper.querySkuDetails(
            context.applicationContext as Application,
            product.products,
            product.queryType,
            onResultCallback,
            onErrorCallback
        )
    }
}
