package iapmodel

import com.android.billingclient.api.BillingClient

/** The billing features whose support is checked; [value] is the Play Billing feature name. */
enum class ConnectionStatus(val value: String) {
    Ready(BillingClient.FeatureType.SUBSCRIPTIONS),
    ReadyAlt(BillingClient.FeatureType.PRODUCT_DETAILS)
}
