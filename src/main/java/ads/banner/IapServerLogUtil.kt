package ads.banner

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.analytics.AnalyticsClient
import app.analytics.AnalyticsPlugin
import app.common.AppState
import codec.PayloadCodec
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.HttpUtil
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.coroutines.suspendCoroutine
import util.StringDecoder

object IapServerLogUtil {

    suspend fun sendIapEvent(
        application: Application,
        requestType: Int,
        eventName: String?,
        purchase: Purchase?,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails?,
    ) {
        val url = if (requestType == 1)
            StringDecoder.decode("")
        else
            StringDecoder.decode("")

        try {
            if (purchase == null) {
                throw NullPointerException(StringDecoder.decode(""))
            }
            if (subscriptionOfferDetails == null) {
                throw NullPointerException(StringDecoder.decode(""))
            }
            val buildPurchaseJson = buildPurchaseJson(application, eventName, purchase, subscriptionOfferDetails)
                ?: throw RuntimeException(StringDecoder.decode(""))
            val encode = URLEncoder.encode(PayloadCodec.encode(application, buildPurchaseJson), StringDecoder.decode(""))
            val buildRequestTag = buildRequestTag(application, encode, requestType)
            val response = HttpUtil.request(application, url, buildRequestTag)
            val decodedResponse = PayloadCodec.decode(application, response)
            StringDecoder.decode("")
            if (requestType == 1) return
            logError(StringDecoder.decode(""))
            logError(StringDecoder.decode("") + buildPurchaseJson)
            logError(StringDecoder.decode("") + encode)
            logError(StringDecoder.decode("") + buildRequestTag)
            logError(StringDecoder.decode("") + response)
            logError(StringDecoder.decode("") + decodedResponse)
            logError(StringDecoder.decode(""))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            logError(StringDecoder.decode("") + throwable.message)
        }
    }

    @JvmStatic
    fun buildRequestTag(context: Context, encodedJson: String, requestType: Int): String {
        return StringDecoder.decode("") +
                requestType +
                StringDecoder.decode("") +
                encodedJson +
                StringDecoder.decode("") +
                context.packageName +
                StringDecoder.decode("")
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(StringDecoder.decode(""), message!!)
    }

    @JvmStatic
    fun sendIapEventAsync(
        eventName: String?,
        purchase: Purchase?,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails?,
    ) {
        StringDecoder.decode("")
        MainScope().launch(Dispatchers.Main) {
            sendIapEvent(AppState.application, 1, eventName, purchase, subscriptionOfferDetails)
        }
    }

    @JvmStatic
    fun reportPurchase(productId: String, list: List<Purchase>?) {
        var latestPurchase: Purchase? = null
        if (list != null) {
            list.stream()
                .filter { purchase: Purchase -> purchase.products.contains(productId) }
                .forEach { purchase: Purchase ->
                    if (latestPurchase == null || purchase.purchaseTime > latestPurchase!!.purchaseTime
                    ) latestPurchase = purchase
                }
        }
        if (latestPurchase != null) {
            val purchaseJson: JSONObject? = latestPurchase?.originalJson?.let { JSONObject(it) }
            val optString: String? = purchaseJson?.optString("orderId")
            val orderId = if (TextUtils.isEmpty(optString)) "" else optString
            StringDecoder.decode("")
            val sbSignature: String? = latestPurchase?.purchaseToken
            val purchaseTime = purchaseJson?.optLong("purchaseTime")
            StringDecoder.decode("")
            StringDecoder.decode("")
            val jSONObject = JSONObject()
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            jSONObject.put(StringDecoder.decode(""), orderId)
            jSONObject.put(StringDecoder.decode(""), sbSignature)
            jSONObject.put(StringDecoder.decode(""), purchaseTime)
            StringDecoder.decode("")
            jSONObject.put(StringDecoder.decode(""), System.currentTimeMillis())
            AnalyticsPlugin.handler?.let { analyticsHandler: AnalyticsClient ->
                analyticsHandler.logEvent(
                    StringDecoder.decode(""), jSONObject.toString()
                )
            }
        }
    }

    @Throws(JSONException::class)
    suspend fun buildPurchaseJson(
        application: Application,
        eventName: String?,
        subscribeProduct: Purchase,
        productDetails: ProductDetails.SubscriptionOfferDetails,
    ): String? {
        StringDecoder.decode("")
        val productId = subscribeProduct.products.firstOrNull()
        if (productId == null) {
            return null
        }

        // Initialize variables to track lowest price and currency code
        var lowestPrice: Long? = null
        var lowestPriceCurrencyCode: String? = null
        var maxPriceMicros: Long? = null

        // Iterate through subscription pricing phases to find the lowest price and the last non-zero price
        for (pricingPhase in productDetails.pricingPhases.pricingPhaseList) {
            if (lowestPrice == null || pricingPhase.priceAmountMicros < lowestPrice) {
                lowestPrice = pricingPhase.priceAmountMicros
                lowestPriceCurrencyCode = pricingPhase.priceCurrencyCode
            }
            if (pricingPhase.priceAmountMicros != 0L) {
                maxPriceMicros = pricingPhase.priceAmountMicros
            }
        }

        // Check if lowestPrice or lowestPriceCurrencyCode is null
        if (lowestPriceCurrencyCode == null || lowestPrice == null) {
            return null
        }
        if (maxPriceMicros == null) {
            return null
        }

        val jSONObject = JSONObject()
        jSONObject.put(
            StringDecoder.decode(""),
            subscribeProduct.packageName
        )
        jSONObject.put(StringDecoder.decode(""), productId)
        jSONObject.put(StringDecoder.decode(""), subscribeProduct.purchaseToken)
        jSONObject.put(StringDecoder.decode(""), lowestPriceCurrencyCode)
        jSONObject.put(StringDecoder.decode(""), maxPriceMicros)

        if (lowestPrice == 0L) {
            jSONObject.put(StringDecoder.decode(""), 1)
        } else {
            jSONObject.put(StringDecoder.decode(""), 0)
        }

        jSONObject.put(StringDecoder.decode(""), eventName)

        // Waits for the Firebase app instance id
        val appInstanceId: String? = suspendCoroutine { continuation ->
            FirebaseAnalytics.getInstance(application).appInstanceId
                .addOnCompleteListener(TaskResultListener(continuation))
        }
        jSONObject.put(StringDecoder.decode(""), appInstanceId)
        return jSONObject.toString()
    }
}
