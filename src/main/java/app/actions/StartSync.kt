package app.actions

import app.billing.BillingHelper
import app.billing.SyncCallback
import app.billing.SyncParams
import app.common.AppState
import navigation.ActivityNavigator
import products.ProductItem
import products.SyncModes

internal object StartSync : () -> Unit {

    override fun invoke() {
        BillingHelper.querySkuDetails(AppState.application, ActivityNavigator.singletonList(
                ProductItem(ProductItem.DEFAULT_PRODUCT_ID)
        ), SyncModes.QueryParams, SyncParams(null, null), SyncCallback(null))
    }
}
