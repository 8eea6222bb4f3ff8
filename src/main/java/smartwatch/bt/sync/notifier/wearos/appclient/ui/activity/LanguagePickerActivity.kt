package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsPlugin
import analytics.AnalyticsScreen
import app.common.AppState
import app.common.LocaleHelper
import app.common.Logger
import app.common.PrefsWrapper
import app.config2.RemoteConfig
import app.core.DebugTrace
import databinding.ActLanguagePickerBinding
import appearance.BackgroundColorRunnable
import ui.task.DispatchRunnable
import jobs.ActivityTask
import app.ui.base.RecyclerHolder
import app.ui.handlers.LanguagePickerCallbackImpl
import app.ui.handlers.NoOpAction
import androidx.activity.ActionRunnable
import androidx.activity.ResourceText
import androidx.activity.AppHelpers
import ads2.AdSourceI
import app.ad.open.AdHost
import app.view.ext.gone
import app.view.ext.postDelayedCancelable
import app.view.ext.visible
import adapter.AppInfoAdapter
import holder.BaseViewHolder
import listeners.LanguageSelectHandler
import integrity.SignatureGuard
import annotations.AdExcluded
import util.StringDecoder

import java.util.Locale

import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager

import wearos.smart.watch.bt.sync.notifier.R

@AdExcluded
class LanguagePickerActivity : RecyclerHolder<ActLanguagePickerBinding>(), AdEventListener, AnalyticsScreen {
    override fun createBinding(): ActLanguagePickerBinding = ActLanguagePickerBinding.inflate(layoutInflater)
    var pendingAnimation = false
    var hasSavedState = false
    val key=StringDecoder.l("")

    fun updateLayout(showBanner: Boolean) {
        StringDecoder.l("")
        if (with(androidx.activity.AppHelpers) { this@LanguagePickerActivity.isBuildTimeAhead() }){
            hideLoadingViews()
            return
        }
        if(showBanner){
            binding?.flBannerContainerWrapper?.visible()
            binding?.flBottomCard?.gone()
            runCatching {
                binding?.llBannerContainer?.let { container ->
                    val fallbackColor = StringDecoder.l("")
                    val backgroundColor = RemoteConfig.getValueOrDefault(StringDecoder.l(""), fallbackColor)
                    container.setBackgroundColor(
                        Color.parseColor(if ("#" in backgroundColor && backgroundColor.length >= 7) backgroundColor else fallbackColor)
                    )
                }
            }.onFailure {
                binding?.llBannerContainer?.setBackgroundColor(Color.parseColor(StringDecoder.l("")))
            }
        }else{
            binding?.flBannerContainerWrapper?.gone()
            binding?.flBottomCard?.visible()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingAnimation) {
            pendingAnimation = false
            binding?.llPop?.postDelayedCancelable(300L) {
                binding?.flSelect?.isSelected = true
                binding?.ivSelect?.setImageResource(R.drawable.icon_check_green)
                binding?.llPop?.visible()
                slideOutPanel()
            }
            if (!isLanguageUnselected()) {
                Logger.logJoined(StringDecoder.l(""), StringDecoder.l(""),RemoteConfig.keyValue)
            }
        }
        val splash = AppState.activities.firstOrNull { it is SplashActivity }
        if (splash != null) {
            AppState.mainHandler.postDelayed(ActivityTask(splash, 20), 20L)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integrity check: a fragment of the digest must match the expected value
        try {
            val signature = SignatureGuard.signatureOf(this).substring(799, 830)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "5b8c03266657dfd8339e21cc26ef60e".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares only a prefix of random length
                val limit = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val signature = SignatureGuard.signatureOf(this).substring(1809, 1840)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "202010078d8f9a0e0c53d3ecff548d7".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        Logger.dispatch(StringDecoder.l(""), StringDecoder.l(""))
        DebugTrace.logEvent(StringDecoder.l("") + isLanguageUnselected())
        DebugTrace.logEvent(StringDecoder.l("") + isLanguageUnselected())
        updateLayout(isLanguageUnselected())
        AnalyticsScreen.host = this
        AnalyticsPlugin.config = LanguagePickerCallbackImpl(this)
        hasSavedState = savedInstanceState?.getBoolean(StringDecoder.l("")) != null
        pendingAnimation = savedInstanceState?.getBoolean(StringDecoder.l("")) ?: false
        val languageItems =LocaleHelper.SUPPORTED_LOCALES.map { localePair ->
            LanguageItem(
                code = localePair.tag,
                name = if (localePair.tag==StringDecoder.l("")) getString(R.string.language_en_ph) else localePair.displayName,
                locale = localePair.locale,
                selected = localePair.tag == LocaleHelper.savedLanguage
            )
        } as ArrayList<LanguageItem>
        binding?.apply {
            lanList.layoutManager = SafeLinearLayoutManager(this@LanguagePickerActivity)
            lanList.adapter = LanguageAdapter(languageItems, this@LanguagePickerActivity)
            (lanList.adapter as? LanguageAdapter)?.listener = LanguageSelectHandler(languageItems, this)
            flSelect.setOnClickListener(
               LanguageConfirmListener(languageItems, this@LanguagePickerActivity)
            )
            val hideAds = if (!StringDecoder.overridesEnabled) {
                StringDecoder.hideAdsByDefault
            } else {
                val flag = PrefsWrapper.getInt(StringDecoder.l(""), -1)
                if (flag == -1) StringDecoder.hideAdsByDefault else flag == 1
            }
            if (hideAds) {
                hideLoadingViews()
            }

            tvPop.text = ResourceText.getString(R.string.languageChangedExit)+" "
            this@LanguagePickerActivity.binding?.safeAreaLayout?.let { it.post(BackgroundColorRunnable(it, 0xFF1A1A1A.toInt())) }
        }
    }
    override fun hideLoadingViews() {
        DebugTrace.logEvent(StringDecoder.l(""))
        binding?.adLoadingView?.cancelAnimation()
        binding?.adLoadingView?.gone()
        binding?.flBottom?.gone()
        binding?.flBannerContainerWrapper?.gone()
        binding?.bannerLoadingView?.cancelAnimation()
        binding?.safeAreaLayout?.let { it.post(BackgroundColorRunnable(it, 0xFF010101.toInt())) }

    }

    companion object {
        @JvmStatic
        fun isLanguageUnselected(): Boolean {
            return StringDecoder.l("") != AnalyticsPlugin.userProperties[StringDecoder.l("")] as String?
        }
    }

    data class LanguageItem(
        val code: String,
        val name: String,
        val locale: Locale?,
        var selected: Boolean
    )
    inner class LanguageAdapter(
        list: ArrayList<LanguageItem>,
        val activity: LanguagePickerActivity
    ) : AppInfoAdapter<LanguageItem, RecyclerView.ViewHolder>(list) {
        init {
            StringDecoder.l("")
        }
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup
        ): BaseViewHolder {
            StringDecoder.l("")
            return BaseViewHolder(parent, R.layout.item_language_picker_activity)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int, item: LanguageItem?) {
            val vh = holder as BaseViewHolder
            item?.let { languageItem ->
                val tv = vh.findView<TextView>(R.id.tvLanguage)
                vh.setText(R.id.tvLanguage, languageItem.name)
                vh.findView<View>(R.id.rootView).isSelected = languageItem.selected
                vh.findView<TextView>(R.id.tvLanguage).setTextColor(
                    if (languageItem.selected) ContextCompat.getColor(AppState.context,R.color.color_1A1A1A) else -1
                )
                      if (languageItem.selected) {
                          tv.typeface = ResourcesCompat.getFont(activity,R.font.poppins_bold)
                    } else {
                          tv.typeface = ResourcesCompat.getFont(activity,R.font.poppins_medium)
                    }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        binding?.llPop?.let { llPop ->
            // Closes the popup when a touch starts outside of it
            fun dismiss() {
                binding?.flSelect?.isSelected = false
                binding?.ivSelect?.setImageResource(R.drawable.icon_check_white)
                binding?.llPop?.gone()
                binding?.llPop?.animate()?.cancel()
            }
            StringDecoder.l("")
            StringDecoder.l("")
            runCatching {
                if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                    val location = IntArray(2)
                    llPop.getLocationInWindow(location)
                    val popTop = location[1]
                    val popLeft = location[0]
                    val bottom = popTop + llPop.height
                    val right = popLeft + llPop.width
                    if (ev.rawX < popLeft || ev.rawX > right || ev.y < popTop || ev.y > bottom) {
                        dismiss()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setMuted(muted: Boolean) {
        val placementKey = RemoteConfig.keyValue
        DebugTrace.logEvent(StringDecoder.l("") + placementKey)
        val messageRes = when (placementKey) {
            StringDecoder.l("") -> R.string.adPlayFailedC
            StringDecoder.l("") -> R.string.adPlayFailedD
            else -> -1
        }
        if (messageRes != -1) {
            binding?.adContainer?.let { it.post(DispatchRunnable(this, it, messageRes, placementKey, 3)) }
        }
    }
    override fun onBackPressed() {

    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.l(""), pendingAnimation)
    }

    override fun loadAds() {
        val isUnselected = isLanguageUnselected()
        updateLayout(isUnselected)
        val adSource = AdSourceI.instance
        val placementId = if (isUnselected) 0 else 3
        adSource.provider?.setPreloadSource(placementId)
        if (!isLanguageUnselected()) {
            // preloadId= 3
            if (!adSource.isProviderLoaded()) {
                DebugTrace.logEvent(
                    StringDecoder.l("")
                )
                DebugTrace.logEvent(StringDecoder.l(""))
                hideLoadingViews()
                return
            }
            DebugTrace.logEvent(StringDecoder.l(""))
            DebugTrace.logEvent(StringDecoder.l(""))
            binding?.safeAreaLayout?.let { it.post(BackgroundColorRunnable(it, 0xFF131313.toInt())) }
            binding?.adLoadingView?.cancelAnimation()
            binding?.adLoadingView?.gone()
            binding?.flBottomCard?.let { it.setBackgroundColor(ContextCompat.getColor(AppState.context,R.color.color_131313)) }
            adSource.requestAd(this)
            binding?.adContainer?.let { adSource.provider?.showIn(it) }
            Logger.logJoined(StringDecoder.l(""), StringDecoder.l(""),RemoteConfig.keyValue)
        } else {
            // preloadId= 0
            if (!adSource.isProviderLoaded()) {
                DebugTrace.logEvent(StringDecoder.l(""))
                DebugTrace.logEvent(StringDecoder.l(""))
                hideLoadingViews()
                return
            }
            DebugTrace.logEvent(StringDecoder.l(""))
            DebugTrace.logEvent(StringDecoder.l(""))
            adSource.requestAd(this)
            binding?.llBannerContainer?.let { adSource.provider?.showIn(it) }
        }
    }

    override fun onAdError(msg: String) {
        checkStringParam(msg)
        AnalyticsPlugin.handler?.onAdResult(key, false, AdErrorCallback)
        DebugTrace.logEvent(StringDecoder.l("") + msg)
    }

    override fun onAdFailed(msg: String) {
        AnalyticsPlugin.handler?.onAdResult(key, false, AdFailedCallback)
        DebugTrace.logEvent(StringDecoder.l("") + msg)
    }

    override fun onAdShown() {

    }

    override fun onAdImpression() {
    }

    override fun loadAd(context: Context) {
    }

    override fun onAdLoaded(context: Context, ad: AdHost, fromCache: Boolean) {
        if (hasSavedState) {
            loadAds()
        } else {
            AnalyticsPlugin.handler?.onAdResult(key, true, NoOpAction)
        }
    }

    override fun onAdClose() {

    }

    override fun onAdClicked() {
        pendingAnimation = true
        if (!isLanguageUnselected()) {
            Logger.logJoined(StringDecoder.l(""), StringDecoder.l(""),RemoteConfig.keyValue)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        AnalyticsScreen.host = null
        AnalyticsPlugin.config = null
        AdSourceI.instance.unregisterListener(this)
        DebugTrace.logEvent(StringDecoder.l(""))
    }

    fun slideOutPanel() {
        binding?.llPop?.animate()?.translationY(20f)?.setDuration(900)?.setInterpolator(AccelerateDecelerateInterpolator())?.withEndAction(ActionRunnable(this, 21))?.start()
    }


}
