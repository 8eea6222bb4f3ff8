package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ads.banner.IapHelper
import app.billing.IapLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import iapmodel.ProductItem
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import sp.BillingProduct
import start.ShadowBillingClient
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class, ShadowBillingClient::class], instrumentedPackages = [ShadowBillingClient.PACKAGE])
class IAPActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** An unpaid user with the billing service connected (restored through the app, as the splash does). */
    @Before
    fun unpaidAndConnected() {
        ShadowBillingClient.reset()
        BillingProduct.Subscription.products = emptyList()
        IapLog.queryPurchases(true, null, null)
        idle()
        assertFalse(StringDecoder.isPro)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The store's plan "pro" with [offers], handed to the app under its (hidden) product id. */
    private fun givePlan(vararg offers: String) {
        ShadowBillingClient.catalogue += ShadowBillingClient.product(
            """{"productId":"pro","type":"subs","title":"Pro","name":"Pro","subscriptionOfferDetails":[${offers.joinToString(",")}]}"""
        )
        BillingProduct.Subscription.products = listOf(ProductItem("pro"))
    }

    private fun offer(token: String, tags: List<String>, price: String) =
        """{"basePlanId":"base","offerIdToken":"$token","offerTags":[${tags.joinToString(",") { "\"$it\"" }}],
        "pricingPhases":[{"priceAmountMicros":19990000,"priceCurrencyCode":"USD","formattedPrice":"$price","billingPeriod":"IzFZ","recurrenceMode":1}]}"""

    private fun purchase() = Purchase(
        """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"pro","purchaseTime":1,"purchaseState":0,"purchaseToken":"token"}""", "sig"
    )

    private fun iap(intent: Intent = Intent(app, IAPActivity::class.java)) =
        Robolectric.buildActivity(IAPActivity::class.java, intent).setup().get().also { idle() }

    private fun subscribe(iap: IAPActivity) {
        iap.binding!!.textView.performClick()
        idle()
    }

    @Test
    fun themeIconOpensTheIapScreenAndAPurchaseOpensThemes() {
        val manager = Robolectric.buildActivity(NotificationManagerActivity::class.java).setup()
        manager.get().findViewById<View>(R.id.themeAll).performClick()
        val next = shadowOf(manager.get()).nextStartedActivity
        assertEquals(IAPActivity::class.java.name, next.component?.className)
        manager.pause().stop()

        givePlan(offer("month", listOf(IapHelper.singleOfferTagB), "$2.99"))
        ShadowBillingClient.buyOnNextFlow(purchase())
        val iap = iap(next)
        subscribe(iap)
        assertEquals(app.getString(R.string.iap_purchase_success), ShadowToast.getTextOfLatestToast())
        assertTrue(StringDecoder.isPro)
        assertTrue(iap.isFinishing)

        // back on the manager, later than the icon's debounce: the icon goes on to the themes
        Thread.sleep(800)
        manager.restart().resume()
        idle(300)
        assertEquals(ThemeActivity::class.java.name, shadowOf(manager.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutPlansTheFallbackPriceShowsAndSubscribeWarns() {
        val iap = iap()
        assertEquals("$29.99/month", iap.binding!!.priceText.text.toString())
        subscribe(iap)
        assertEquals(app.getString(R.string.pc_authentication_failed_retry_later), ShadowToast.getTextOfLatestToast())
        assertFalse(StringDecoder.isPro)
        assertFalse(iap.isFinishing)
    }

    @Test
    fun aCancelledPurchaseWarnsAndLeavesTheUserUnpaid() {
        givePlan(offer("month", listOf(IapHelper.singleOfferTagB), "$2.99"))
        val iap = iap()
        subscribe(iap)
        assertEquals(app.getString(R.string.pc_authentication_failed_retry_later), ShadowToast.getTextOfLatestToast())
        assertFalse(StringDecoder.isPro)
        assertTrue(ShadowBillingClient.owned.isEmpty())
        assertFalse(iap.isFinishing)
    }

    @Test
    fun aPurchaseOwnedAtStartTurnsProOn() {
        ShadowBillingClient.owned[BillingClient.ProductType.SUBS] = mutableListOf(purchase())
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000)
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle(3000)
        assertTrue(StringDecoder.isPro)
    }

    @Test
    fun yearlyTakesTheMultiTagOfferMonthlyTheSingleTagOneElseTheFallback() {
        givePlan(
            offer("year", listOf(IapHelper.multiOfferTagB, "trial"), "$19.99"),
            offer("month", listOf(IapHelper.singleOfferTagB), "$1.99")
        )
        val iap = iap()
        assertEquals("month", iap.presenter.selectedSubOffer?.offerIdToken)
        iap.binding!!.skuChip.performClick()
        assertEquals("year", iap.presenter.selectedSubOffer?.offerIdToken)
        assertTrue(iap.binding!!.priceText.text.contains("$19.99"))

        iap.presenter.selectSku(iap.skuList.single().copy(subOfferList = emptyList()))
        assertTrue(iap.binding!!.priceText.text.contains(IapHelper.prefKeyFirst))
    }
}
