package iapmodel

import com.android.billingclient.api.BillingClient

object SyncModes {
    /** The kind of products a query asks for; [value] is the Play Billing product type. */
    enum class QueryParams(val value: String) {
        InApp(BillingClient.ProductType.INAPP),
        Subs(BillingClient.ProductType.SUBS)
    }
}
