package app.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ads.banner.IapHelper
import app.billing.IapLog
import com.android.billingclient.api.Purchase
import iapmodel.ProductItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.TermsOfUseActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.WelcomeActivity
import sp.BillingProduct
import start.ShadowBillingClient
import util.StringDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClient::class], instrumentedPackages = [ShadowBillingClient.PACKAGE])
class IapOffDialogTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val host = Robolectric.buildActivity(TermsOfUseActivity::class.java).setup().get()

    /** An unpaid user, the billing service connected, and the store's plan with its yearly offer. */
    @Before
    fun unpaidWithAPlan() {
        ShadowBillingClient.reset()
        ShadowBillingClient.catalogue += ShadowBillingClient.product(
            """{"productId":"pro","type":"subs","title":"Pro","name":"Pro","subscriptionOfferDetails":[{"basePlanId":"base",
            "offerIdToken":"year","offerTags":["${IapHelper.multiOfferTagB}","first-year"],"pricingPhases":[{"priceAmountMicros":
            9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99","billingPeriod":"IzFZ","recurrenceMode":2},{"priceAmountMicros":
            19990000,"priceCurrencyCode":"USD","formattedPrice":"$19.99","billingPeriod":"IzFZ","recurrenceMode":1}]}]}"""
        )
        BillingProduct.Subscription.products = listOf(ProductItem("pro"))
        IapLog.queryPurchases(true, null, null)
        idle()
        StringDecoder.isPro = false
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The offer as Settings' VIP header shows it, once its intro has played. */
    private fun offer(): IapOffDialog {
        IapHelper.showIapDialog(host, 0)
        val dialog = ShadowDialog.getLatestDialog() as IapOffDialog
        // the intro animation loads off the main thread; Robolectric keeps windows' visibility GONE, so an image
        // view's drawable stays hidden: it plays once shown, as a phone's visible window shows it
        val intro = dialog.binding!!.lottie0
        repeat(100) { if (intro.composition == null) Thread.sleep(20).also { idle() } }
        intro.drawable.setVisible(true, false)
        idle(2000)
        assertEquals(View.VISIBLE, dialog.binding!!.container1.visibility)
        return dialog
    }

    @Test
    fun theCountdownRunsDownAndClosingShowsThePurchaseSheet() {
        val dialog = offer()
        val countdown = dialog.binding!!.timeCountDownView.binding
        val before = countdown.tvMin.text.toString() + countdown.tvSec.text
        idle(3000)
        assertNotEquals(before, countdown.tvMin.text.toString() + countdown.tvSec.text)
        assertEquals("$9.99", dialog.binding!!.tvNowPrice.text.toString())

        dialog.binding!!.ivClose.performClick()
        idle()
        assertTrue(!dialog.isShowing && ShadowDialog.getLatestDialog() is PurchaseFlowLauncher)
    }

    @Test
    fun buyingTheOfferGoesOnToWelcome() {
        val dialog = offer()
        ShadowBillingClient.buyOnNextFlow(
            Purchase("""{"orderId":"GPA.1","productId":"pro","purchaseTime":1,"purchaseState":0,"purchaseToken":"token"}""", "sig")
        )
        dialog.binding!!.tvSubscription.performClick()
        idle()
        assertTrue(StringDecoder.isPro)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertTrue(host.isFinishing)
    }
}
