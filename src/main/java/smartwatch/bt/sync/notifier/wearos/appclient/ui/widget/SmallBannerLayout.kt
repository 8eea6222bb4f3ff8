package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SmallBannerLayoutBinding

/** A small banner slot: the banner goes into [binding]'s adContainer, with a loading animation shown while it loads. */
class SmallBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: SmallBannerLayoutBinding = SmallBannerLayoutBinding.inflate(LayoutInflater.from(context), this)
}
