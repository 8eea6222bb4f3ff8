package iaperror

/** A billing request that could not be run, e.g. because the billing service did not connect. */
class BillingException(message: String) : Exception(message)
