package ads.banner

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.dialog.IapOffDialog
import iapclient.BillingManager
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import util.StringDecoder

/** Entry points of the in-app purchase (Pro) screen and offer, and what they show. */
object IapHelper {

    /** The price shown while the store's price is not known: 29.99, the price the screen's fallback micros stand for. */
    const val prefKeyFirst = "$29.99"
    val defaultOriginalPrice = prefKeyFirst

    /** The offer tags of the yearly (several tags) and monthly (one tag) offers: hidden strings. */
    val multiOfferTagB = StringDecoder.decode("")
    val singleOfferTagB = StringDecoder.decode("")

    /** Whether an offer can be made: billing works and the user is not Pro ([type]: the place asking). */
    @JvmStatic
    fun canShowIap(type: Int) = BillingManager.getInstance().isReady && !StringDecoder.isPro

    @JvmStatic
    fun getStoredValue() = NotificationHelper2.getStoredValue()

    /** The product, base plan and tags of an offer, as logged. */
    @JvmStatic
    fun buildOfferParams(productId: String, item: SubOfferItem) = listOf(productId, item.basePlanId) + item.offerTagList

    @JvmStatic
    fun format(params: List<String>) = params.joinToString(",")

    /** Opens the purchase screen; [source] tells which place of the app opened it. */
    @JvmStatic
    fun openIapActivity(context: Context, source: Int) {
        ActivityNavigator.navigate(context, IAPActivity::class.java, { it.putExtra("source", source) })
    }

    /** Offers the purchase from [activity] in the offer dialog; [type] tells which place asked ([force] is not used). */
    @JvmStatic
    fun showIapDialog(activity: Activity, type: Int, force: Boolean = false) {
        IapOffDialog(activity).apply { arguments = Bundle().apply { putInt(StringDecoder.decode(""), type) } }.show()
    }
}
