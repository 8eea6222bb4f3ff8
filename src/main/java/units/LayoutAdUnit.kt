package units

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.NativeAdLoader

/** A native ad unit shown as a card in the layout [layoutId]. */
abstract class LayoutAdUnit(private val layoutId: Int) : NativeAdLoader() {

    fun load(context: Context?) {
        loadAd(context as? Activity ?: return)
    }

    /** Puts the loaded ad, as a card, into [container]. */
    fun inflateView(activity: Activity, container: ViewGroup) {
        val view = nativeAdView ?: createNativeCardView(activity, layoutId, nativeAd)
        if (view == null) {
            callback?.onAdShown(false)
            return
        }
        nativeAdView = view
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        callback?.onAdShown(true)
    }
}
