package sp

import iapmodel.ProductItem
import iapmodel.SyncModes

/**
 * The app's product groups and the products each holds. The product ids are not part of this build,
 * so a group holds no products until they are set.
 */
enum class BillingProduct(val queryType: SyncModes.QueryParams) {
    Subscription(SyncModes.QueryParams.Subs),
    Lifetime(SyncModes.QueryParams.InApp);

    var products: List<ProductItem> = emptyList()
}
