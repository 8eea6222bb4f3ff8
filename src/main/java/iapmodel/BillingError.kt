package iapmodel

/** A billing request that the billing service answered with an error. */
class BillingError(message: String) : Exception(message)
