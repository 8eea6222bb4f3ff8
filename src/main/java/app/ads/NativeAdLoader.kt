/*
 * Native ad unit built on BaseAdUnit that requests an AdMob NativeAd, holds it alongside a
 * NativeAdView, and binds the ad's assets into inflated layouts. loadAd checks the loading flag,
 * the held ad, the held view and the click limit. It then attaches a NativeAdEventListener and
 * hands the builder to buildAndLoad, whose forNativeAd handler stores the ad, clears loading and
 * reports onAdLoaded. createNativeCardView and createNativeBannerView build a view from a given
 * NativeAd and return null on any failure. destroyAd releases the ad and clears the view and the
 * loading flag, which reopens loadAd; NativeAdEventListener calls it once the click limit is
 * reached.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.ad.open.AdInfo
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import system.info.AdGlobals
import wearos.smart.watch.bt.sync.notifier.R

/**
 * 原生广告加载器类，继承自 [BaseAdUnit]。
 * 负责加载、管理和销毁原生广告，并提供原生广告视图的构建能力。
 * 实现类内部维护当前持有的 [NativeAd] 实例和对应的 [NativeAdView]。
 */
abstract class NativeAdLoader : BaseAdUnit() {
    /**
     * 当前持有的 NativeAd 实例。
     * 当广告加载成功后会被赋值。
     */
    var nativeAd: NativeAd? = null

    /**
     * 当前构建的原生广告视图实例，若为空则表示尚未构建。
     */
    var nativeAdView: NativeAdView? = null

    /**
     * 重试次数限制，默认为 3 次。
     */
    var retryLimit = 3

    /**
     * AdChoices 图标位置，作为 [NativeAdOptions.Builder.setAdChoicesPlacement] 的取值，默认为 1。
     */
    var adOptionsMode = 1

    /**
     * 检查原生广告是否已加载就绪。
     * @return true 表示 [nativeAd] 不为空，false 表示尚未加载或加载失败
     */
    final override fun isAdReady() = nativeAd != null

    /**
     * 开始加载原生广告。
     * 若当前未加载、未就绪、且未构建视图，则发起加载。
     * 内部包含加载上限检查、广告请求构建、监听器绑定等逻辑。
     *
     * @param activity 上下文 Activity，用于获取 ApplicationContext
     */
    final override fun loadAd(activity: Activity) {
        val applicationContext = activity.applicationContext
        val myAdGlobals = AdGlobals.callbacks
        // A held nativeAdView also blocks loading, so a rendered ad must be cleared by destroyAd
        // before another request is sent.
        if (loading || isAdReady() || nativeAdView != null) {
            return
        }

        val appContext = applicationContext.applicationContext

        // When the click limit is reached, no request is sent and handleLoadLimitFailure deals
        // with the outcome.
        if (isClickLimitReached(appContext)) {
            //达到最大加载次数，不再加载
            handleLoadLimitFailure(appContext)
            return
        }

        try {
            val adUnitId = getAdUnitId(appContext)
            val adLoaderBuilder = AdLoader.Builder(appContext, adUnitId)
            // 设置广告事件监听器
            adLoaderBuilder.withAdListener(NativeAdEventListener(this, appContext))

            // 构建广告加载器并发起加载
            buildAndLoad(appContext, adLoaderBuilder)
            // loading is set only after buildAndLoad returns; if anything in the try throws, the
            // catch clears loading, reports a failure prefixed with the key, and passes the
            // exception to the error callback.
            loading = true
            val info = "${getKey()} load"
            logException(info)
            myAdGlobals.log?.invoke(appContext, info)
        } catch (e: Exception) {
            e.printStackTrace()
            loading = false
            callback?.onAdLoadFailed(getKey() + ":" + e.message)
            e.printStackTrace()
            myAdGlobals.error?.invoke(appContext, e)
        }
    }

    /**
     * 销毁当前持有的 NativeAd 实例，并清空原生广告视图缓存。
     * 重置加载状态，释放资源。
     *
     * @param context Context 用于日志记录，可空（为空时不回调外部日志）
     */
    fun destroyAd(context: Context?) {
        val myAdGlobals = AdGlobals.callbacks
        try {
            // destroy is called on the ad before the reference is dropped, and only when an ad is
            // held.
            nativeAd?.let {
                it.destroy()
                nativeAd = null
            }
            nativeAdView = null
            loading = false
            val info = "${getKey()}:destroy"
            logException(info)
            context?.let { myAdGlobals.log?.invoke(it, info) }
        } catch (e: Exception) {
            e.printStackTrace()
            myAdGlobals.error?.invoke(context, e)
            // On an exception, loading and nativeAdView are still cleared, so loadAd is not left
            // blocked by them.
            loading = false
            nativeAdView = null
        }
    }

    /**
     * 创建原生广告的卡片视图（如 Feed 流、内容卡片）。
     * 将 NativeAd 内容绑定到自定义布局的 NativeAdView 中。
     * 同时处理媒体视图（MediaView）的添加和填充。
     *
     * @param context Android 上下文，用于加载布局资源和创建视图
     * @param layoutId 自定义布局资源 ID，需包含 ad_title_textview、ad_describe_textview 等 ID
     * @param nativeAd 已加载的 NativeAd 实例，提供标题、描述、媒体内容等数据
     * @return 构建好的 NativeAdView 实例；若媒体内容为空或构建失败则返回 null
     */
    fun createNativeCardView(context: Context?, layoutId: Int, nativeAd: NativeAd?): NativeAdView? {
        val myAdGlobals = AdGlobals.callbacks
        try {
            val inflater = LayoutInflater.from(context)
            val adView = inflater.inflate(layoutId, null)

            // A null nativeAd throws here and ends in the catch; an ad without media content
            // returns null before any NativeAdView is created.
            val mediaContent: MediaContent = nativeAd!!.mediaContent ?: return null

            val container = NativeAdView(context!!)
            container.addView(adView)
            // The layout must contain these ids; a missing one leaves a null asset view, the casts
            // below then throw, and the method returns null.
            container.headlineView = adView.findViewById(R.id.ad_title_textview)
            container.bodyView = adView.findViewById(R.id.ad_describe_textview)
            container.callToActionView = adView.findViewById(R.id.ad_action_button)
            container.iconView = adView.findViewById(R.id.ad_icon_imageview)

            // 隐藏封面图，改用 MediaView 展示媒体内容
            val imageView = adView.findViewById<ImageView>(R.id.ad_cover_imageview)
            // The static cover image is hidden and the ad_cover_mediaview container is shown, so
            // media always renders through the MediaView added below.
            imageView.visibility = ImageView.GONE
            val mediaLayout = adView.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
            mediaLayout.visibility = ImageView.VISIBLE
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val mediaView = MediaView(context)
            mediaView.layoutParams = layoutParams
            mediaLayout.addView(mediaView)

            // MediaView adds its own child views; this listener turns on adjustViewBounds for each
            // ImageView among them, so an image keeps its aspect ratio within the WRAP_CONTENT
            // height.
            mediaView.setOnHierarchyChangeListener(ImageBoundsListener())
            container.mediaView = mediaView
            mediaView.mediaContent = mediaContent

            //提取 ad 内容
            (container.headlineView as TextView).text = nativeAd.headline
            (container.bodyView as TextView).text = nativeAd.body
            (container.callToActionView as TextView).text = nativeAd.callToAction
            // Without an icon, the icon view is hidden rather than left empty.
            if (nativeAd.icon != null) {
                (container.iconView as ImageView).setImageDrawable(nativeAd.icon!!.getDrawable())
            } else {
                (container.iconView as ImageView).visibility = ImageView.GONE
            }

            // nativeAd is assigned last, registering the ad with a container whose asset views and
            // content are already set.
            container.nativeAd = nativeAd

            val info = "${getKey()} get native card view success"
            logException(info)
            myAdGlobals.log?.invoke(context, info)
            return container
        } catch (t: Throwable) {
            t.printStackTrace()
            myAdGlobals.error?.invoke(context, t)
            // Any Throwable, including the !! assertions and failed casts, is reported to the
            // error callback and turned into null.
            return null
        }
    }

    /**
     * 创建原生广告的横幅/长条视图（如列表顶部/底部横幅）。
     * 将 NativeAd 内容绑定到自定义布局的 NativeAdView 中。
     * 适配评分（RatingBar）显示逻辑，若存在评分则显示评分视图，否则显示描述文本。
     *
     * @param context Android 上下文，用于加载布局资源和创建视图
     * @param layoutId 自定义布局资源 ID，需包含 ad_title_textview、ad_describe_textview 等 ID
     * @param nativeAd 已加载的 NativeAd 实例，提供标题、描述、图标等数据
     * @return 构建好的 NativeAdView 实例；若构建失败返回 null
     */
    fun createNativeBannerView(context: Context, layoutId: Int, nativeAd: NativeAd?): NativeAdView? {
        val myAdGlobals = AdGlobals.callbacks
        try {
            val inflater = LayoutInflater.from(context)
            val adView = inflater.inflate(layoutId, null)

            val appContext = context.applicationContext
            // The container is created on the application context while the layout is inflated
            // with the given context; the inflated layout fills the container's width.
            val container = NativeAdView(appContext)
            container.addView(adView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            container.headlineView = adView.findViewById(R.id.ad_title_textview)
            container.bodyView = adView.findViewById(R.id.ad_describe_textview)
            container.callToActionView = adView.findViewById(R.id.ad_action_button)
            container.iconView = adView.findViewById(R.id.ad_icon_imageview)

            (container.headlineView as TextView).text = nativeAd!!.headline
            (container.bodyView as TextView).text = nativeAd.body
            (container.callToActionView as TextView).text = nativeAd.callToAction
            if (nativeAd.icon != null) {
                (container.iconView as ImageView).setImageDrawable(nativeAd.icon!!.getDrawable())
            } else {
                (container.iconView as ImageView).visibility = ImageView.GONE
            }

            // ad_star_rating_view is optional: if the layout lacks it, neither branch runs and the
            // body keeps its inflated visibility.
            val starRatingView = adView.findViewById<View>(R.id.ad_star_rating_view)
            val info = "rating ${nativeAd.starRating}"
            logException(info)
            myAdGlobals.log?.invoke(context, info)
            // 有评分时显示评分视图并隐藏描述，否则隐藏评分视图
            if (starRatingView != null) {
                // Example: starRating 4.5 with a RatingBar registers the view, sets rating 4.5f
                // and hides the body; a null rating hides the rating view and shows the body
                // instead.
                if (nativeAd.starRating != null) {
                    container.starRatingView = starRatingView
                    if (container.starRatingView is RatingBar)
                        (container.starRatingView as RatingBar).rating = nativeAd.starRating?.toFloat() ?: 0.0F
                    container.bodyView?.visibility = View.GONE
                } else {
                    starRatingView.visibility = View.GONE
                    container.bodyView?.visibility = View.VISIBLE
                }
            }

            // As in the card view, nativeAd is assigned only after all asset views are bound.
            container.nativeAd = nativeAd

            val info2 = "${getKey()} get native banner view success"
            logException(info2)
            myAdGlobals.log?.invoke(context, info2)

            return container
        } catch (t: Throwable) {
            val appContext = context.applicationContext
            t.printStackTrace()
            myAdGlobals.error?.invoke(appContext, t)
            // Failures are reported with the application context and return null; a null nativeAd
            // reaches this point through the !! assertion above.
            return null
        }
    }

    /**
     * 构建并执行广告加载请求。
     * 绑定原生广告加载回调、配置广告选项，并发起加载。
     *
     * @param context Android 上下文，用于获取 ApplicationContext
     * @param builder 广告加载器构建器，已绑定监听器和基础配置
     */
    fun buildAndLoad(context: Context, builder: AdLoader.Builder) {
        // onAdRequested fires inside this method just before the request is sent, and the ad unit
        // id is read again from the application context when an ad arrives.
        val appContext = context.applicationContext

        // 原生广告加载完成时保存实例
        builder.forNativeAd { ad ->
            nativeAd = ad
            // The stored ad makes isAdReady true, which keeps loadAd from requesting again until
            // destroyAd runs; onAdLoaded receives an AdInfo carrying the ad unit id.
            loading = false
            callback?.onAdLoaded(appContext, AdInfo(getAdUnitId(appContext).orEmpty()), false)
        }

        // 设置广告配置选项（AdChoices 位置、横向媒体比例、单图）
        val nativeAdOption = NativeAdOptions.Builder()
            .setAdChoicesPlacement(adOptionsMode)
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
            .setRequestMultipleImages(false)
        builder.withNativeAdOptions(nativeAdOption.build())

        // 构建加载请求（AdRequest.Builder 会登记模拟器测试设备）
        val requestBuilder = AdRequest.Builder()

        // 调用加载开始回调
        callback?.onAdRequested()

        // 发起广告加载
        builder.build().loadAd(requestBuilder.build())
    }
}
