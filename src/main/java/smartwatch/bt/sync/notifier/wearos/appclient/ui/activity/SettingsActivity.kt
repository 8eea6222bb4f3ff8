package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Layout
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import actions.PrivacyPolicyClickAction
import app.ui.handlers.ResetSettingsCounterAction
import app.ui.handlers.SettingsClick
import app.ui.handlers.SettingsFeedbackAction
import app.ui.handlers.SettingsItemClick
import app.ui.handlers.SettingsNavLambda
import app.ui.handlers.SettingsRateUsAction
import app.ui.handlers.ShareAppAction
import app.ui.handlers.TermsOfUseClickAction
import adapter.AdapterClickAction
import adapter.AdapterManager
import adapter.AppInfoAdapter
import adapter.SingleItemAdapter
import app.ad.open.AdCondition
import app.ad.open.AdHost
import ads.banner.BannerManager
import ads.banner.WearableApiHelper
import adsource.BannerAdSource
import adsource.FullScreenAdSource
import adstate.AdState
import androidx.activity.ResourceText
import app.ui.base.RecyclerHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.AppLog
import app.common.AppState
import app.common.LocaleHelper
import app.common.Logger
import app.common.PrefsWrapper
import app.common.TextSizeTask
import app.databinding.ActivitySettingsBinding
import app.core.DebugTrace
import app.dialog.ResultDialogFragment
import app.dialog.SilentTimeDialog
import app.tasks2.ObserverDispatcher
import analytics.AnalyticsLogger
import dimens.DimenScaler
import app.config2.RemoteConfig
import integrity.SignatureGuard
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import util.StringDecoder
import app.util.AppUtils
import androidx.viewbinding.ViewBinding
import holder.BaseViewHolder
import wearos.smart.watch.bt.sync.notifier.R
import java.util.Locale

class SettingsActivity : RecyclerHolder<ActivitySettingsBinding>(),
    AdCondition,
    AdEventListener {

    private val adPlacement = StringDecoder.decode("")
    private lateinit var settingItems: ArrayList<SettingItem>

    private val vipDialogClick: (View) -> Unit = {
        Logger.log(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        SilentTimeDialog().show(
            supportFragmentManager,
            StringDecoder.decode("")
        )
    }

    private val notificationsClick: (View) -> Unit = {
        AnalyticsLogger.log(
            "AGUAdBtuDnMxbgh0D2YGYwZ0WG9ccwBjGGkGaw==",
            Logger,
            StringDecoder.decode("")
        )

        AppUtils.startActivity(
            this,
            NotificationManagerActivity::class.java
        )
    }

    private val rateUsClick: (View) -> Unit = {
        AnalyticsLogger.log(
            "AGUAdBtuDnMxcgZ0A18MbA5jaw==",
            Logger,
            StringDecoder.decode("")
        )

        RateUsLogic.showPromptDialog(this, -1)
    }

    private val billingLazy: Lazy<WearableApiHelper> = lazy {
        WearableApiHelper(
            this,
            lifecycleScope
        )
    }
    private val purchaseClick: (View) -> Unit = {
        if (loadState == 0) {
            loadState = 1
            setLoadingState(true)

            billingLazy.value.loadAndCheck(
                WatchLinkSuccessCallback(this),
                WatchLinkErrorCallback(this)
            )
        }
    }

    private var dontDisturbIndex = 1
    private var getWatchIndex = 2
    var loadState = 0
    private var adapterManager: AdapterManager? = null
    private var vipHeaderItem: VipHeaderAdapter? = null

    // Premium state, optionally overridden by a stored value (-1 means not set)
    private val isPremiumUser: Boolean
        get() = if (!StringDecoder.overrideEnabled) {
            StringDecoder.isPro
        } else {
            val stored = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
            if (stored == -1) StringDecoder.isPro else stored == 1
        }

    companion object {
        @JvmStatic
        fun showBillingDialog(activity: SettingsActivity, resultCode: Int) {
            activity.setLoadingState(false)
            if (activity.loadState != 2) {
                val resultDialog = ResultDialogFragment(resultCode).apply {
                    setOnDismissListener(
                        ResetSettingsCounterAction(
                            activity
                        )
                    )
                }
                resultDialog.show(
                    activity.supportFragmentManager,
                    StringDecoder.decode("") + resultCode
                )
                activity.loadState = 2
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (resultCode == 0) "" else "")
                )
            }
        }
    }

    override fun inflateBinding(): ViewBinding = ActivitySettingsBinding.inflate(
        layoutInflater
    )

    override fun onBackPressed() {
        // Conditions where we shouldn't attempt to show an ad on back press
        if (isPremiumUser) {
            super.onBackPressed()
            return
        }
        if (!PrefsWrapper.getBoolean(StringDecoder.decode(""), false)) {
            DebugTrace.logEvent(
                StringDecoder.decode(
                    ""
                )
            )
            super.onBackPressed()
            return
        }
        // Show the ad if one is loaded, otherwise go back normally
        if (FullScreenAdSource.isProviderLoaded()) {
            finish()
            FullScreenAdSource.showAd(this)
            FullScreenAdSource.reloadIfStale(FullScreenAdSource)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Integrity checks: part of the app signature must match the expected value.
        // Half of the time only a random-length prefix is compared.
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2216, 2247)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "6bfd31e752dba515ab623d46ec58d9e".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkLength = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkLength) {
                        result = 134217728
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
            val signature = SignatureGuard.signatureOf(this).substring(1658, 1689)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "2446fcd5c071b1a7aa80bb20a3d9603".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkLength = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkLength) {
                        result = 134217728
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

        AppLog.logTagged(
            StringDecoder.decode("") + resources.configuration.layoutDirection,
            StringDecoder.decode("")
        )

        // Transition setup
        window?.enterTransition = Slide(Gravity.END)
        window?.exitTransition = Slide(Gravity.START)
        binding?.actionBar?.setTitle(R.string.setting_title)

        settingItems = arrayListOf(
            SettingItem(
                R.drawable.settings_notifications,
                R.string.notify,
                true,
                R.string.pref_customise,
                buildSpannedString {
                    color(
                        ContextCompat.getColor(
                            AppState.context,
                            R.color.color_676767
                        )
                    ) {
                        scale(0.8125f) {
                            append(ResourceText.getString(R.string.cx_message_notification_explain))
                        }
                    }
                },
                onClick = notificationsClick
            ),
            SettingItem(
                R.drawable.settings_dont_disturb,
                R.string.dont_disturb,
                onClick = vipDialogClick
            ),
            SettingItem(
                R.drawable.settings_get_watch,
                R.string.get_watch_links,
                true,
                R.string.references,
                loadingVisibility = View.INVISIBLE, // Default state (hidden)
                onClick = purchaseClick
            ),
            SettingItem(
                R.drawable.settings_setup,
                R.string.setup,
                onClick = SettingsNavLambda(this)
            ),
            SettingItem(R.drawable.settings_feedback, R.string.feedback, onClick = SettingsRateUsAction(this)),
            SettingItem(
                R.drawable.settings_rate_us,
                R.string.rate,
                true,
                R.string.rate_us_separator,
                onClick = rateUsClick
            ),
            SettingItem(
                R.drawable.settings_language,
                R.string.language,
                subText = buildSpannedString {
                    color(
                        ContextCompat.getColor(
                            AppState.context,
                            R.color.color_18D47C
                        )
                    ) {
                        val currentLocale = LocaleHelper.getCurrentLocale()
                        val matchedEntry = LocaleHelper.supportedLocales.find {
                            it.locale?.language == currentLocale.language && it.locale?.country == currentLocale.country
                        }
                        val name =
                            if (matchedEntry != null) matchedEntry.displayName else Locale.ENGLISH.language
                        append(name)
                    }
                },
                onClick = SettingsFeedbackAction(this)
            ),
            SettingItem(
                R.drawable.settings_share_app,
                R.string.tishhh_share_apppppp,
                onClick = ShareAppAction(this)
            ),
            SettingItem(
                R.drawable.settings_privacy_policy,
                R.string.privacy_policy,
                onClick = PrivacyPolicyClickAction(this)
            ),
            SettingItem(
                R.drawable.settings_term_of_services,
                R.string.term_of_services,
                onClick = TermsOfUseClickAction(this)
            )
        )

        dontDisturbIndex = settingItems.indexOfFirst { it.titleRes == R.string.dont_disturb }
        getWatchIndex = settingItems.indexOfFirst { it.titleRes == R.string.get_watch_links }

        binding?.settingList?.layoutManager = SafeLinearLayoutManager(this)
        val contentHeader = SettingsItemAdapter()
        val adapterManager = AdapterManager(contentHeader, ConcatAdapter.Config.DEFAULT)
            .apply { this@SettingsActivity.adapterManager = this }

        if (!isPremiumUser && RemoteConfig.isVipAvailable()) {
            vipHeaderItem =
                VipHeaderAdapter().apply { item = "" }
            adapterManager.addHeader(vipHeaderItem!!)
        }
        val footerAdapter = FooterAdapter().apply {
            item = resources.getString(
                R.string.fam3_settings_version, AppUtils.getVersionName(this@SettingsActivity)
            )
        }
        adapterManager.concat.addAdapter(footerAdapter)
        adapterManager.footers.add(footerAdapter)
        contentHeader.submitList(settingItems)
        binding?.settingList?.adapter = adapterManager.concat

        LiveEventBus.get<Any?>(StringDecoder.decode(""))
            .observe(this, ObserverDispatcher(this, 1))

        AnalyticsLogger.log(
            "AGUAdBtuDnMxcw9vdw==", Logger, StringDecoder.decode(
                ""
            )
        )

        binding?.safeArea?.setStatusBarFixedWhenHasValue(true)
        binding?.root?.layoutDirection = resources.configuration.layoutDirection
        BannerManager(BannerAdSource, null).loadBanner(
            this, this, binding?.smallBanner,
            1, StringDecoder.decode("")
        )

        // Ad Initialization Logic
        if (!isPremiumUser && !StringDecoder.skipAdTransition) {
            if (PrefsWrapper.getBoolean(
                    StringDecoder.decode(""),
                    false
                )
            ) {
                when {
                    FullScreenAdSource.isProviderLoaded() -> {
                        // Ad is ready
                        FullScreenAdSource.showAd(this@SettingsActivity)
                        FullScreenAdSource.reloadIfStale(FullScreenAdSource)
                    }

                    FullScreenAdSource.isAdShowing() -> {
                        // Ad is currently showing
                        DebugTrace.logEvent(
                            StringDecoder.decode(
                                ""
                            )
                        )
                    }

                    else -> {
                        // Not loaded yet: start loading
                        FullScreenAdSource.loadAd(this, this)
                    }
                }
            } else {
                DebugTrace.logEvent(
                    StringDecoder.decode(
                        ""
                    )
                )

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdState.shown = false
        AdState.loaded = false
    }

    override fun onResume() {
        super.onResume()

        RateUsLogic.tryShowRateUs(this, 32)
        refreshBillingItem()
        // Drop the VIP header once it no longer applies
        if (vipHeaderItem != null) {
            if (!isPremiumUser && RemoteConfig.isVipAvailable()) return
            adapterManager?.let { adapterManager ->
                val header = vipHeaderItem!!
                if (header != adapterManager.contentAdapter) {
                    adapterManager.concat.removeAdapter(header)
                    adapterManager.headers.remove(header)
                    adapterManager.footers.remove(header)
                }
            }
            vipHeaderItem = null
        }
    }

    override fun isSatisfied(): Boolean {
        return !AdState.shown && !AdState.loaded && !AdState.failed
    }

    override fun onAdLoaded(placementId: String?) {
    }

    override fun onAdError(placementId: String) = super<AdEventListener>.onAdError(placementId)

    override fun onAdImpression() {}

    override fun onAdClicked() {
        state.AdState.setState(true to adPlacement)
        Logger.logJoined(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            adPlacement
        )
    }

    override fun onAdShown() {}

    override fun onAdClose() {}

    override fun loadAd(context: Context) {}

    override fun showAd(context: Context, owner: AdHost, isColdStart: Boolean) =
        super<AdEventListener>.showAd(context, owner, isColdStart)

    override fun setMuted(muted: Boolean) {
        Logger.logJoined(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            adPlacement
        )
    }

    fun refreshBillingItem() {
        val (currentIcon, subText) = if (SilentTimeDialog.isSilentAllDay()) {
            R.drawable.settings_dont_disturb to buildSpannedString {
                color(
                    ContextCompat.getColor(
                        AppState.context,
                        R.color.color_676767
                    )
                ) {
                    append(ResourceText.getString(R.string.always).uppercase(Locale.getDefault()))
                }
            }
        } else {
            val startTime = SilentTimeDialog.loadFromTime()
            val endTime = SilentTimeDialog.loadTillTime()

            R.drawable.ic_settings_time_on to buildSpannedString {
                color(
                    ContextCompat.getColor(AppState.context, R.color.color_18D47C)
                ) {
                    if (LocaleHelper.isRtl()) {
                        append("${endTime[0]}:${endTime[1]}-${startTime[0]}:${startTime[1]}")
                    } else {
                        append("${startTime[0]}:${startTime[1]}-${endTime[0]}:${endTime[1]}")
                    }
                }
            }
        }

        settingItems.getOrNull(dontDisturbIndex)?.apply {
            iconRes = currentIcon
            this.subText = subText
        }
        if (vipHeaderItem != null) {
            binding?.settingList?.adapter?.notifyItemChanged(dontDisturbIndex + 1)
        } else {
            binding?.settingList?.adapter?.notifyItemChanged(dontDisturbIndex)
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        settingItems.getOrNull(getWatchIndex)?.apply {
            loadingVisibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            if (vipHeaderItem != null) {
                binding?.settingList?.adapter?.notifyItemChanged(getWatchIndex + 1)
            } else {
                binding?.settingList?.adapter?.notifyItemChanged(getWatchIndex)
            }
        }
    }

    inner class VipHeaderAdapter : SingleItemAdapter<Any, RecyclerView.ViewHolder>() {
        override fun createHolder(
            context: Context,
            parent: ViewGroup
        ): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_settings_vip_header)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?) {
            val holder = (holder as BaseViewHolder)
            data as String
            val tvTitle = holder.findView<TextView>(R.id.tvTitle)
            val startTime = System.currentTimeMillis()
            val title = ResourceText.getString(R.string.vip_premium_title)
            val alignment = Layout.Alignment.ALIGN_NORMAL
            val onTextApplied = TitleFitCallback(startTime, tvTitle, holder)
            // Runs once the view has been laid out
            tvTitle.post(TextSizeTask(alignment, tvTitle, title, onTextApplied))
            holder.itemView.setOnClickListener(SettingsClick(this@SettingsActivity))
        }
    }

    inner class SettingsItemAdapter : AppInfoAdapter<Any, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup
        ): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_settings)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
            val holder = (holder as BaseViewHolder)
            data as SettingItem?
            if (data == null) return

            // Bind data to views
            holder.setImageRes(R.id.ivIcon, data.iconRes)
            holder.findView<TextView>(R.id.tvItemText).setText(data.titleRes)
            if (data.hasGroup) {
                holder.setGone(R.id.tvGroup, false)
                (holder.findView<TextView>(R.id.tvGroup)).setText(data.groupTitleRes)
                val tvGroup = holder.findView<View>(R.id.tvGroup)
                if (position == 0) {
                    tvGroup.setPadding(
                        tvGroup.paddingStart,
                        DimenScaler.scale(R.dimen.dp_1, 12, 0.5f).toInt(),
                        tvGroup.paddingEnd,
                        tvGroup.paddingBottom
                    )
                } else {
                    tvGroup.setPadding(
                        tvGroup.paddingStart,
                        DimenScaler.scale(R.dimen.dp_1, 28, 0.5f).toInt(),
                        tvGroup.paddingEnd,
                        tvGroup.paddingBottom
                    )
                }
            } else {
                holder.setGone(R.id.tvGroup, true)
            }

            if (data.subText.isNullOrEmpty()) holder.setGone(R.id.tvItemSubText, true)
            else {
                holder.setGone(R.id.tvItemSubText, false)
                holder.setText(R.id.tvItemSubText, data.subText)
            }
            holder.findView<View>(R.id.ivLoading).visibility =
                data.loadingVisibility
            holder.itemView.setOnClickListener(SettingsItemClick(data))
        }
    }

    inner class FooterAdapter : SingleItemAdapter<Any, RecyclerView.ViewHolder>() {
        override fun createHolder(
            context: Context,
            parent: ViewGroup
        ): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_settings_footer)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?) {
            val holder = (holder as BaseViewHolder)
            data as String
            holder.setText(R.id.tvFooter, data)

            holder.itemView.setOnClickListener(AdapterClickAction(2, this@SettingsActivity, this))
        }
    }

    data class SettingItem(
        var iconRes: Int,
        val titleRes: Int,
        val hasGroup: Boolean = false,
        val groupTitleRes: Int = 0,
        var subText: CharSequence? = null,
        var loadingVisibility: Int = View.GONE,
        val onClick: (View) -> Unit
    )
}
