package sp

import com.android.billingclient.api.BillingClient

/** A product type of the store; [value] is the Play Billing product type. */
enum class ProductType(val value: String) {
    OneTime(BillingClient.ProductType.INAPP)
}
