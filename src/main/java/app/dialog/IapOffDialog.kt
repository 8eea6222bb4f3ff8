package app.dialog

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.activity.ResourceText
import androidx.core.graphics.drawable.toDrawable
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.FragmentActivity
import app.common.AppLog
import app.common.LocaleHelper
import app.common.PackageUtils
import app.config2.RemoteConfig
import app.callbacks.SwitchedRunnable
import app.player.TextGradientSpan
import app.tasks2.DispatchRunnable
import app.tasks2.UiDispatchRunnable
import app.view.ext.ViewExtensions
import ads.banner.IapHelper
import ads.banner.ScreenshotBlur
import animation.SwitchedUpdateListener
import colors.ColorHelper
import dimens.DimenScaler
import navigation.ActivityNavigator
import util.StringDecoder
import java.util.Locale
import smartwatch.bt.sync.notifier.wearos.appclient.common.LifeCycleTimeCountDownHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.WelcomeActivity
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import com.android.billingclient.api.ProductDetails
import wearos.smart.watch.bt.sync.notifier.R
import wearos.smart.watch.bt.sync.notifier.databinding.DlgIapOff40Binding

class IapOffDialog(activity: Activity) :
    AbstractIapDialog<DlgIapOff40Binding>(activity, DlgIapOff40Binding::inflate) {

    val animators = ArrayList<Animator>()
    var currentStage = -1

    override fun bindContent(view: View) {
        super.bindContent(view)

        gravity = Gravity.CENTER
        (contentView?.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
        dimAmount = 1f
        overlayLayout?.setBackgroundColor(
            ColorHelper.withAlpha(Color.BLACK, (1f * 255).toInt())
        )
        cancelable = false
        cancelOnTouchOutside = false

        hostActivity.apply {
            ScreenshotBlur.capture(this)?.let { bitmap ->
                ScreenshotBlur.blur(this, bitmap)?.toDrawable(resources)?.also {
                    binding?.container0?.background = it
                }
            }
            val widthRatio = PackageUtils.getScreenHeight(this).toDouble() / PackageUtils.getScreenWidth(this)
            AppLog.logDefault(StringDecoder.decode("") + widthRatio)
            // The top margin grows with the screen's height-to-width ratio
            when {
                widthRatio <= 1.3 -> {
                    binding?.timeCountDownView?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 5, 0.5f).toInt(),
                            it
                        )
                    }
                    binding?.clOffCard?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 5, 0.5f).toInt(),
                            it
                        )
                    }
                    binding?.llBottom?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 5, 0.5f).toInt(),
                            it
                        )
                    }
                }

                widthRatio <= 1.76 -> {
                    binding?.timeCountDownView?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 8, 0.5f).toInt(),
                            it
                        )
                    }
                    binding?.clOffCard?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 8, 0.5f).toInt(),
                            it
                        )
                    }
                    binding?.llBottom?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 8, 0.5f).toInt(),
                            it
                        )
                    }
                }

                widthRatio <= 1.83 -> {
                    binding?.timeCountDownView?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 16, 0.5f).toInt(),
                            it
                        )
                    }
                    binding?.clOffCard?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 16, 0.5f).toInt(),
                            it
                        )
                    }
                    binding?.llBottom?.let {
                        ViewExtensions.setTopMargin(
                            DimenScaler.scale(R.dimen.dp_1, 16, 0.5f).toInt(),
                            it
                        )
                    }
                }
            }
        }

        showStage(0)
    }

    override fun getSubtitle(): String {
        return StringDecoder.decode("")
    }

    override fun setLoading(loading: Boolean) {
        binding.apply {
            if (showAd) {
                this?.timeCountDownView?.cancel()
                dismiss()
            } else {
                this?.timeCountDownView?.cancel()
                dismiss()
                hostActivity.also {
                    if (loading) {
                        ActivityNavigator.startActivity(
                            it,
                            WelcomeActivity::class.java,
                            { intent -> intent.putExtra(StringDecoder.decode(""), true) },
                            4
                        )
                        it.finish()
                    } else {
                        PurchaseFlowLauncher(it).show()
                    }
                }
            }
        }
    }

    override fun onBeforeCancel() {
        setLoading(false)
    }

    override fun onPurchaseFailed(productDetails: ProductDetails?, e: Exception) {
        setLoading(false)
    }

    override fun onPurchased(productDetails: ProductDetails) {
        setLoading(true)
    }

    override fun onSkuSelected(item: SkuItem?) {
        var oPrice = IapHelper.defaultOriginalPrice
        var dPrice = StringDecoder.decode("")
        var offerTag = StringDecoder.decode("")
        item?.subOfferList?.firstOrNull {
            it.offerTagList.size > 1 && it.offerTagList.contains(offerTag)
        }?.also {
            subOfferItem = it
            it.p1YOriginalPriceItem?.formattedPrice?.let { p ->
                if (p.isNotEmpty()) {
                    oPrice = p
                }
            }
            it.p1YOffPriceItem?.formattedPrice?.let { p ->
                if (p.isNotEmpty()) {
                    dPrice = p
                }
            }
        }

        binding?.tvOriginalPrice?.text = buildSpannedString {
            inSpans(StrikethroughSpan()) {
                append(oPrice)
            }
        }
        binding?.tvNowPrice?.text = gradientTitle(dPrice)
        binding?.tvSKUTip?.text = StringDecoder.formatString(R.string.str_92, dPrice, oPrice)
    }

    // Stage 0 plays the intro card, stage 1 fades in the offer card; stages only move forward
    fun showStage(stage: Int) {
        if (stage <= currentStage) return
        currentStage = stage
        binding.apply {
            when (stage) {
                0 -> {
                    this?.container0?.let { ViewExtensions.show(it) }
                    this?.tvStillThink?.text = goldGradientText(
                        ResourceText.getString(R.string.nc_lifetime_plan_str)
                            .uppercase(Locale.ROOT)
                    )
                    this?.tvHaveAGift?.text = goldGradientText(
                        ResourceText.getString(R.string.str_23)
                            .plus(" ")
                            .uppercase(Locale.ROOT)
                    )
                    this?.tvNewComer?.text = goldGradientText(
                        ResourceText.getString(R.string.str_45)
                            .uppercase(Locale.ROOT)
                    )
                    this?.tvSpecialOffer?.text = goldGradientText(
                        ResourceText.getString(R.string.str_48)
                            .uppercase(Locale.ROOT)
                    )

                    this?.tvOff?.setTextSize(
                        context.resources.getDimension(R.dimen.sp_10) * 200 / 10 / context.resources.displayMetrics.scaledDensity
                    )
                    this?.tvOff?.text = goldGradientText(StringDecoder.decode(""))
                    this?.tvPercentSyb?.text = goldGradientText(StringDecoder.decode(""))
                    this?.tvOffSyb?.text = goldGradientText(StringDecoder.decode(""))

                    this?.lottie0?.addAnimatorListener(AnimatorEndListener(this@IapOffDialog))
                    this?.lottie0?.addAnimatorUpdateListener(SwitchedUpdateListener(this@IapOffDialog, 2))
                    this?.lottie0?.addAnimatorPauseListener(AnimatorPauseSync(this@IapOffDialog))

                    this?.lottie0?.playAnimation()

                    this?.tvStillThink?.let { stillThink ->
                        ViewExtensions.show(stillThink)
                        stillThink.scaleX = 0f
                        stillThink.scaleY = 0f
                        val animator = stillThink.animate()
                        animator.onAnimationEnd()
                        animator.scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(OvershootInterpolator())
                            .setDuration(960L)
                            .withEndAction(DispatchRunnable(11, this@IapOffDialog, stillThink))
                            .start()
                    }
                }

                1 -> {
                    this?.container0?.let { ViewExtensions.hide(it) }
                    this?.container1?.let { container ->
                        container.alpha = 0f
                        binding?.container1?.let { ViewExtensions.show(it) }
                        container.animate()
                            .alpha(1f)
                            .setDuration(320L)
                            .withEndAction(SwitchedRunnable(this@IapOffDialog, 6))
                            .start()
                    }

                    this?.ivClose?.setOnClickListener(ThrottledHideAction(this@IapOffDialog))
                    this?.tvSubscription?.setOnClickListener(CheckAdClick(this@IapOffDialog))
                    this?.tvPolicy?.setOnClickListener(ShowToastClick(this@IapOffDialog))
                    this?.tvTerms?.setOnClickListener(DebounceClick(this@IapOffDialog))

                    this?.tvTitle?.text = gradientTitle(
                        ResourceText.getString(R.string.str_48)
                            .uppercase(Locale.ROOT)
                    )

                    this?.timeCountDownView?.setStyle(4)
                    val fragmentActivity = hostActivity as FragmentActivity
                    this?.timeCountDownView?.start(
                        LifeCycleTimeCountDownHelper(fragmentActivity),
                        Math.max(
                            10,
                            RemoteConfig.getInt(
                                300 * 1000,
                                StringDecoder.decode("")
                            )
                        ) - 10L,
                        CountDownEndCallback(this@IapOffDialog)
                    )
                    this?.tvOffTitle?.text = StringDecoder.formatString(
                        R.string.str_96, StringDecoder.decode(
                            when (LocaleHelper.isRtlLocale()) {
                                true -> "VjQw"
                                false -> "RzAl"
                            }
                        )
                    ).uppercase(Locale.ROOT)
                }
            }
        }
    }

    fun ViewPropertyAnimator.onAnimationEnd() {
        setListener(AnimatorStartTracker(this@IapOffDialog))
    }

    fun ViewPropertyAnimator.animateThen(
        d: Long,
        anim: (ViewPropertyAnimator) -> Unit
    ) {
        onAnimationEnd()
        setDuration(d).withEndAction(UiDispatchRunnable(8, anim, this)).start()
    }

    companion object {

        fun goldGradientText(text: String): SpannedString {
            return buildSpannedString {
                inSpans(
                    TextGradientSpan(
                        intArrayOf(0xFFFFFBEF.toInt(), 0xFFFFE390.toInt()), text, null
                    )
                ) {
                    append(text)
                }
            }
        }

        fun gradientTitle(text: String): SpannedString {
            return buildSpannedString {
                inSpans(
                    TextGradientSpan(
                        intArrayOf(0xFFEFE48F.toInt(), 0xFF1FD47B.toInt()), text, null
                    )
                ) {
                    append(text)
                }
            }
        }
    }
}
