package ads.banner

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.common.AppState
import app.databinding.IapLayoutHolder
import helper.DebugFlags
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * IapPurchasePresenter
 *
 * Presentation layer logic:
 * - Update price text
 * - Update chip style and text
 * - Switch SKU subOffer
 * - Render the bottom links
 */
class IapPurchasePresenter(
    val activity: Activity,
    val period: BillingPeriod,
    val binding: IapLayoutHolder?
) {

    class ClickableLink(
        val onLinkClick: (View) -> Unit
    ) : ClickableSpan() {

        val linkColor = ContextCompat.getColor(AppState.context, R.color.color_999_60)

        override fun onClick(widget: View) {
            onLinkClick(widget)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = linkColor
            textPaint.isUnderlineText = true
        }
    }

    var yearly = false
    var selectedSku: SkuItem? = null
    var selectedSubOffer: SubOfferItem? = null

    /**
     * A null SKU leaves selectedSku and selectedSubOffer as they were and shows only the fallback
     * price and micros.
     */
    fun selectSku(sku: SkuItem?) {
        if (sku == null) {
            //  Fallback when no SKU is selected
            val fallbackPrice = IapHelper.prefKeyFirst
            // 29,990,000 micros is 29.99 in the currency unit, the same default used below when
            // the offer's micros are zero.
            val fallbackMicros = 29_990_000L

            bindPriceText(fallbackPrice)
            applyChip(fallbackMicros, fallbackPrice)
            return
        }

        selectedSku = sku

        // Yearly picks the first offer with more than one tag including multiOfferTagB; monthly
        // needs exactly one tag equal to singleOfferTagB. With no match, the offer is null and the
        // fallbacks below apply.
        val subOffer = if (yearly) {
            sku.subOfferList.firstOrNull {
                it.offerTagList.size > 1 &&
                        it.offerTagList.contains(IapHelper.multiOfferTagB)
            }
        } else {
            sku.subOfferList.firstOrNull {
                it.offerTagList.size == 1 &&
                        it.offerTagList.contains(IapHelper.singleOfferTagB)
            }
        }

        selectedSubOffer = subOffer

        //  Ensure price is never empty
        val priceItem = subOffer?.p1YPriceItem

        // An empty formatted price is treated like a missing one, so the text view never shows a
        // blank price.
        val price = priceItem?.formattedPrice
            ?.takeIf { it.isNotEmpty() }
            ?: IapHelper.prefKeyFirst

        val priceMicros = priceItem?.priceAmountMicros
            ?.takeIf { it != 0L }
            ?: 29_990_000L

        bindPriceText(price)
        applyChip(priceMicros, price)
    }

    /**
     * Sets the price line and builds the link text; with a null binding nothing is shown, but the
     * suffix string is still built.
     */
    fun bindPriceText(priceValue: String) {
        val b = binding
        val formatArg = StringDecoder.decode("Mw==")

        val suffix = if (yearly) {
            b?.priceText?.text =
                StringDecoder.getString(R.string.iap_price_year, formatArg, priceValue)
            StringDecoder.getString(
                R.string.iap_per_year_auto_renew_total,
                formatArg,
                priceValue,
                androidx.activity.ResourceText.getString(2132017226)
            )
        } else {
            b?.priceText?.text =
                StringDecoder.getString(R.string.iap_price, priceValue)
            StringDecoder.getString(
                R.string.iap_per_month_auto_renew,
                priceValue,
                androidx.activity.ResourceText.getString(2132017226)
            )
        }

        //  Segments 1 and 3 lie between the two markers and become links
        val seps = suffix.split(
            StringDecoder.decode("T2I-"), StringDecoder.decode("Ty8WPg==")
        )

        b?.linkText?.let { tv ->

            val sBuilder = SpannableStringBuilder()

            seps.forEachIndexed { index, item ->
                when (index) {
                    1 -> {
                        val clickableSpan = ClickableLink {
                            val iapActivity = activity as? IAPActivity
                            if (iapActivity != null) {

                                DebugFlags.showToast(
                                    iapActivity,
                                    iapActivity.getString(R.string.iap_terms_of_service),
                                    StringDecoder.decode("AG0VcgZ3CHQNaAZwFmYKZQNiUGNZQDhtFWkJLhBvbQ=="),
                                    iapActivity.getColor(R.color.color_1A1A1A)
                                )
                            }
                        }

                        // The span starts at the builder's length before appending, so it covers
                        // only this segment.
                        val start = sBuilder.length
                        sBuilder.append(item)
                        sBuilder.setSpan(
                            clickableSpan,
                            start,
                            sBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                    }

                    3 -> {
                        val clickableSpan = ClickableLink {
                            (activity as? IAPActivity)?.openPolicy()
                        }
                        val start = sBuilder.length
                        sBuilder.append(item)
                        sBuilder.setSpan(
                            clickableSpan,
                            start,
                            sBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    else -> sBuilder.append(item)
                }
            }

            tv.text = SpannedString(sBuilder)
        }

        // Without LinkMovementMethod the ClickableSpans draw but do not receive taps.
        b?.linkText?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun applyChip(priceMicros: Long, priceText: String) {
        val b = binding

        //  Update chip style
        b?.skuChip?.setChecked(yearly)

        // Update price + discount information
        b?.skuChip?.apply {
            this.priceText = priceText
            this.discountText = StringDecoder.formatPrice(priceMicros, priceText)
            updateViews()
        }
    }
}
