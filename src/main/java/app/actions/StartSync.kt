package app.actions

import app.billing.BillingHelper
import app.common.AppState
import iapmodel.ProductItem
import iapmodel.SyncModes

internal object StartSync : () -> Unit {

    override fun invoke() {
        BillingHelper.querySkuDetails(AppState.application, listOf(
                ProductItem(ProductItem.DEFAULT_PRODUCT_ID)
        ), SyncModes.QueryParams.Subs)
    }
}
