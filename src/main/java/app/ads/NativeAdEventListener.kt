/*
 * AdMob AdListener bound to one NativeAdLoader. Each event is logged through logException and,
 * when context is non-null, through AdGlobals.callbacks.log; clicks, closes, failures and
 * impressions are also forwarded to the loader's callback. A load failure clears the loader's
 * loading flag so that loadAd can be called again. Clicks are recorded on the loader. Once
 * isClickLimitReached reports the limit, the ad view is detached from its parent and the loader is
 * destroyed.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import system.info.AdGlobals

/**
 * 原生广告生命周期事件监听器。
 * 监听广告加载、点击、关闭、展示等事件，并分发给内部回调与外部调试日志。
 * 当广告加载失败时，会重置加载状态；当广告被点击时，可根据点击限制决定是否销毁原生视图。
 *
 * @property nativeAdLoader 原生广告加载器实例，用于回调与状态管理
 * @property context Android 上下文，用于日志输出与清理操作
 */
class NativeAdEventListener(val nativeAdLoader: NativeAdLoader, val context: Context?) : AdListener() {
    /**
     * 广告点击事件回调。
     *
     * 1. 触发内部点击回调；
     * 2. 输出日志；
     * 3. 记录点击次数；
     * 4. 若点击达到上限，移除并销毁原生 AdView。
     */
    override fun onAdClicked() {
        super.onAdClicked()

        val info = "${nativeAdLoader.getKey()}::onAdClicked"
        nativeAdLoader.callback?.onAdClicked()
        logException(info)
        context?.let { AdGlobals.callbacks.log?.invoke(it, info) }

        // All click-limit handling needs a non-null context; when context is null, the click is
        // neither recorded nor checked.
        context?.apply {
            nativeAdLoader.recordClickedAd(this)

            //当前已经点击超出限制，清理原生view
            if (nativeAdLoader.isClickLimitReached(this)) {
                try {
                    // The view is removed from its parent before destroyAd clears nativeAdView,
                    // because after that the loader no longer references it; a removal error is
                    // only printed, so destroyAd still runs.
                    val origin = nativeAdLoader.nativeAdView
                    if (origin != null) {
                        val parent = origin.parent as ViewGroup?
                        parent?.removeView(origin)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                nativeAdLoader.destroyAd(this)
            }
        }
    }

    /**
     * 广告关闭事件回调。
     * 触发内部关闭回调并记录日志。
     */
    override fun onAdClosed() {
        super.onAdClosed()

        val info = "${nativeAdLoader.getKey()}:onAdClosed"
        nativeAdLoader.callback?.onAdClose()
        logException(info)
        context?.let { AdGlobals.callbacks.log?.invoke(it, info) }
    }

    /**
     * 广告加载失败事件回调。
     * 重置加载状态，触发失败回调并记录错误码与消息。
     *
     * @param loadAdError 加载失败的错误对象
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)

        // Clearing loading here lets the next loadAd send a new request; the callback message
        // repeats the logged text, including the error code.
        nativeAdLoader.loading = false
        val message = loadAdError.message
        val errorCode = loadAdError.code
        val info = "${nativeAdLoader.getKey()}::onAdFailedToLoad errorCode:$errorCode -> $message"

        nativeAdLoader.callback?.onAdLoadFailed("${nativeAdLoader.getKey()}::onAdFailedToLoad errorCode:$errorCode -> $message")
        logException(info)
        context?.let { AdGlobals.callbacks.log?.invoke(it, info) }
    }

    /**
     * 广告成功曝光事件回调。
     * 触发内部曝光回调并记录日志。
     */
    override fun onAdImpression() {
        super.onAdImpression()

        val info = "${nativeAdLoader.getKey()}::onAdImpression"
        nativeAdLoader.callback?.onAdImpression()
        logException(info)
        context?.let { AdGlobals.callbacks.log?.invoke(it, info) }
    }

    /**
     * 广告成功加载事件回调。
     * 记录加载成功日志。
     */
    override fun onAdLoaded() {
        super.onAdLoaded()

        // Success is only logged here; the forNativeAd handler set up in buildAndLoad stores the
        // ad and reports onAdLoaded.
        val info = "${nativeAdLoader.getKey()}::onAdLoaded"
        logException(info)
        context?.let { AdGlobals.callbacks.log?.invoke(it, info) }
    }

    /**
     * 广告打开事件回调。
     * 记录广告打开事件日志。
     */
    override fun onAdOpened() {
        super.onAdOpened()

        val info = "${nativeAdLoader.getKey()}::onAdOpened"
        logException(info)
        context?.let { AdGlobals.callbacks.log?.invoke(it, info) }
    }
}
