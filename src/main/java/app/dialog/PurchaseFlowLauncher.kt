package app.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import ads.banner.IapHelper
import app.databinding.DlgBottomStyleBinding
import com.android.billingclient.api.ProductDetails
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The purchase sheet that follows a declined offer: the plan's price, Subscribe (restore, else buy) and close.
 */
class PurchaseFlowLauncher(activity: Activity) :
    AbstractIapDialog<DlgBottomStyleBinding>(activity, DlgBottomStyleBinding::inflate) {

    override fun bindContent(view: View) {
        view.setBackgroundColor(Color.WHITE)
        binding?.tvPositive?.setText(R.string.iap_subscribe)
        binding?.tvPositive?.setOnClickListener(SignInClickListener(this))
        binding?.tvClose?.setText(R.string.iap_close)
        binding?.tvClose?.setOnClickListener(ThrottledClickListener(this))
    }

    override fun getSubtitle(): String = StringDecoder.decode("")

    override fun onSkuSelected(item: SkuItem?) {
        subOfferItem = item?.subOfferList?.firstOrNull()
        val price = subOfferItem?.p1YPriceItem?.formattedPrice?.takeIf { it.isNotEmpty() } ?: IapHelper.prefKeyFirst
        binding?.tvTitle?.text = StringDecoder.getString(R.string.iap_price_year, StringDecoder.decode("Mw=="), price)
    }

    /** Bought or not, the sheet goes; bought, Pro is on. */
    override fun setLoading(loading: Boolean) = dismiss()

    override fun onPurchased(productDetails: ProductDetails) = setLoading(true)

    override fun onPurchaseFailed(productDetails: ProductDetails?, e: Exception) = setLoading(false)

    fun handleClick() = setLoading(false)
}
