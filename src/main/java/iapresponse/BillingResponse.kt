package iapresponse

/** A purchase flow that ended without a purchase; [code] is the Play Billing response code. */
class BillingResponse(val code: Int, message: String?) : Exception(message)
