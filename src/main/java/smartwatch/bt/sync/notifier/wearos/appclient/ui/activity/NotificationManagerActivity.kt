package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.ui.handlers.AppSwitchClickListener
import app.ui.handlers.QueryAppStateCoroutine2
import app.ui.handlers.SearchTextWatcher
import app.ui.handlers.SkeletonAdapter
import app.ui.handlers.SwitchAllListener
import adsource.BannerAdSource
import adsource.FullScreenAdSource
import ads.banner.BannerManager
import ads.banner.IapHelper
import state.AdState
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.RecyclerHolder
import iapclient.BillingManager
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.NotificationMgrBinding
import dimens.DimenScaler
import integrity.SignatureGuard
import holder.BaseViewHolder
import adapter.AppInfoAdapter
import androidx.activity.ResourceText
import java.util.Arrays
import java.util.Collections
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ext.DebouncedClickListener
import app.view.ext.gone
import app.view.ext.visible
import app.common.AppLog
import app.util2.AppUtils
import vibration.VibrationRepository
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CommonSwitch
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.ForbiddenSafeLinearLayoutManager
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import app.common.AppState
import app.common.Logger
import app.common.PrefsWrapper
import app.common.PackageUtils
import util.StringDecoder
import util.StringDecoder.decode
import wearos.smart.watch.bt.sync.notifier.R

class NotificationManagerActivity :
    RecyclerHolder<NotificationMgrBinding>(), AdEventListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var packName = decode("")
    var pendingIndex = -1

    var appInfoList: List<AppInfoSimpleSnapshot>? = null
    var adapter: NotificationAdapter? = null

    private var contentView: View? = null

    var switchCover: View? = null
    var switchAll: CommonSwitch? = null
    var themeAll: View? = null
    var vbAll: AppCompatImageView? = null

    var shownFlag: Boolean = false
    var pendingView: View? = null

    override fun createBinding() = NotificationMgrBinding.inflate(
        layoutInflater,
        null,
        false
    )

    override fun onBackPressed() {
        val pro = if (!StringDecoder.overrideEnabled) {
            StringDecoder.isPro
        } else {
            val stored = PrefsWrapper.getInt(decode(""), -1)
            if (stored == -1) StringDecoder.isPro else stored == 1
        }

        if (pro) {
            super.onBackPressed()
            return
        }
        val triggerEnable =
            PrefsWrapper.getBoolean(
                decode(""),
                false
            )
        if (!triggerEnable) {
            AppLog.logDefault(decode(""))
            super.onBackPressed()
            return
        }

        val slot = FullScreenAdSource
        if (slot.isProviderLoaded()) {
            finish()
            slot.showAd(this)
            FullScreenAdSource.reloadIfStale(slot)
        } else {
            super.onBackPressed()
        }
    }

    override fun onAdShown() {
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
        AdState.setState(Pair(true, sourceKey))
        Logger.logJoined(
            decode(""),
            decode(""),
            sourceKey,
        )
    }

    override fun onAdClose() {
    }

    override fun onAdLoaded(adId: String?) {
    }

    override fun loadAd(activity: Context) {
    }

    override fun setMuted(muted: Boolean) {
        Logger.logJoined(decode(""),
            decode(""),
            sourceKey)
    }

    val sourceKey = decode("")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Verifies the signing certificate against the expected fragments; a mismatch ends the app.
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2759, 2790)
            val actual = signature.toByteArray()
            val expected = "5664ea465d91d0f75a9dea99a7c8ee6".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2181, 2212)
            val actual = signature.toByteArray()
            val expected = "31bb69ff28066712f1b1c1238f8f139".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        packName = intent.getStringExtra(decode("")) ?: decode("")

        pendingIndex = savedInstanceState?.getInt(decode(""), -1) ?: -1
        AppLog.logDefault(decode("") + pendingIndex)
        shownFlag = savedInstanceState?.getBoolean(decode(""), false) ?: false

        val v = LayoutInflater.from(this).inflate(R.layout.view_notify_action, null)
        switchCover = v.findViewById(R.id.switchCover)
        switchAll = v.findViewById(R.id.switchAll)
        themeAll = v.findViewById(R.id.themeAll)
        vbAll = v.findViewById(R.id.vbAll)
        contentView = v

        val list: List<AppInfoSimpleSnapshot>? = App.instance.appInfoList
        this.appInfoList = list
        if (list != null) {
            switchAll?.isChecked = list.firstOrNull { it.open } != null
            showAppList(appInfoList)
        } else {
            contentView?.gone()
            binding?.skeletonList?.visible()
            val itemHeight = DimenScaler.scale(R.dimen.dp_1, 56, 0.5f)
            val skeletonCount = PackageUtils.getScreenHeight(this) / itemHeight.toInt()
            binding?.skeletonList?.layoutManager =
                ForbiddenSafeLinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL
                )
            binding?.skeletonList?.adapter = SkeletonAdapter(this, skeletonCount)

            val installedApps = PackageUtils.getLaunchableActivities(this, true)
            val notificationSettingBean =
                AppUtils.thirdInstance.getNotificationSettings()

            lifecycleScope.launch(Dispatchers.IO) {
                QueryAppStateCoroutine2(this@NotificationManagerActivity, installedApps, notificationSettingBean)
                    .queryAppState()
            }
        }

        binding?.actionBar?.setTitle(2132017568)
        binding?.actionBar?.setCenterView(contentView!!)
        switchCover?.setOnClickListener(SwitchAllListener(this))
        themeAll?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                Logger.logJoined(decode(""),
                    decode(""),
                    packName,
                    decode(""))
                if (BillingManager.getInstance().isReady) {
                    val pro = if (!StringDecoder.overrideEnabled) {
                        StringDecoder.isPro
                    } else {
                        val stored = PrefsWrapper.getInt(decode(""), -1)
                        if (stored == -1) StringDecoder.isPro else stored == 1
                    }
                    if (!pro) {
                        shownFlag = true
                        IapHelper.openIapActivity(this@NotificationManagerActivity,
                            5
                        )
                        pendingView = themeAll
                        pendingIndex = -1
                        return
                    }
                }

                ThemeActivity.start(this@NotificationManagerActivity,
                    decode(""), "", "", null)
            }
        })

        vbAll?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                Logger.logJoined(decode(""),
                    decode(""),
                    packName,
                    decode(""))
                if (BillingManager.getInstance().isReady) {
                    val pro = if (!StringDecoder.overrideEnabled) {
                        StringDecoder.isPro
                    } else {
                        val stored = PrefsWrapper.getInt(decode(""), -1)
                        if (stored == -1) StringDecoder.isPro else stored == 1
                    }
                    if (!pro) {
                        shownFlag = true
                        IapHelper.openIapActivity(this@NotificationManagerActivity,
                            6
                        )
                        pendingView = vbAll
                        pendingIndex = -1
                        return
                    }
                }

                VibrationSettingActivity.start(this@NotificationManagerActivity,
                    decode(""), "",
                    "")
            }
        })

        binding?.etSearch?.addTextChangedListener(SearchTextWatcher(this))
        Logger.logJoined(decode(""),
            decode(""),
            packName)

        binding?.tvGoPro?.let { tvGoPro ->
            val goProText = ResourceText.getString(2132017228)
            val alignment = Layout.Alignment.ALIGN_CENTER
            tvGoPro.post {
                tvGoPro.textAlignment = if (alignment == Layout.Alignment.ALIGN_CENTER) {
                    View.TEXT_ALIGNMENT_CENTER
                } else {
                    View.TEXT_ALIGNMENT_VIEW_START
                }
                tvGoPro.text = goProText
            }
        }

        binding?.llGoPro?.setOnClickListener {
            IapHelper.openIapActivity(this, 0)
        }

        binding?.rootLayout?.setStatusBarFixedWhenHasValue(true)

        if (!BillingManager.getInstance().isReady) {
            binding?.llGoPro?.gone()
        } else {
            val pro = if (!StringDecoder.overrideEnabled) {
                StringDecoder.isPro
            } else {
                val stored = PrefsWrapper.getInt(decode(""), -1)
                if (stored == -1) StringDecoder.isPro else stored == 1
            }
            if (pro) {
                binding?.llGoPro?.gone()
            } else {
                if (StringDecoder.forceGoPro) {
                    showAdView()
                }
                if (PrefsWrapper.getBoolean(decode(""), false)) {
                    showAdView()
                }
            }
        }

        BannerManager(BannerAdSource, null).loadBanner(this, this, binding?.smallBanner,
            1,
            decode(""))

        val pro = if (!StringDecoder.overrideEnabled) {
            StringDecoder.isPro
        } else {
            val stored = PrefsWrapper.getInt(decode(""), -1)
            if (stored == -1) StringDecoder.isPro else stored == 1
        }
        if (!pro && !StringDecoder.skipAdTransition) {
            if (!PrefsWrapper.getBoolean(decode(""),
                    false)
            ) {
                AppLog.logDefault(decode(""))
            } else {
                val slot = FullScreenAdSource
                if (slot.isProviderLoaded()) {
                    slot.showAd(this)
                    FullScreenAdSource.reloadIfStale(slot)
                } else if (slot.isAdShowing()) {
                    AppLog.logDefault(decode(""))
                } else {
                    slot.loadAd(this, this)
                }
            }
        }

        LiveEventBus.get<Any>(decode(""))
            .observe(this) {
                updateVibrationIcon(it as? VibrationSettingActivity.VibrationChange)
            }
    }

    override fun onResume() {
        super.onResume()
        if (BillingManager.getInstance().isReady) {
            if (shownFlag) {
                shownFlag = false
                val pro = if (!StringDecoder.overrideEnabled) {
                    StringDecoder.isPro
                } else {
                    val stored = PrefsWrapper.getInt(decode(""), -1)
                    if (stored == -1) StringDecoder.isPro else stored == 1
                }
                if (pro) {
                    binding?.llGoPro?.gone()
                    val index = pendingIndex
                    if (index >= 0) {
                        binding?.recyclerView?.postDelayed({
                            binding?.recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.callOnClick()
                        }, 300L)
                    } else {
                        if (index == -100) {
                            pendingView = switchCover
                            pendingIndex = -1
                        }
                        pendingView?.postDelayed({
                            pendingView?.callOnClick()
                        }, 300L)
                    }
                } else {
                    pendingView = null
                    pendingIndex = -1
                    showAdView()
                }
            } else {
                val pro = if (!StringDecoder.overrideEnabled) {
                    StringDecoder.isPro
                } else {
                    val stored = PrefsWrapper.getInt(decode(""), -1)
                    if (stored == -1) StringDecoder.isPro else stored == 1
                }
                if (pro) {
                    binding?.llGoPro?.gone()
                }
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean(decode(""),
            shownFlag)
        savedInstanceState.putInt(decode(""), pendingIndex)
    }

    fun showAdView() {
        if (!BillingManager.getInstance().isReady) {
            binding?.llGoPro?.gone()
            return
        }
        binding?.llGoPro?.visible()
        PrefsWrapper.putBoolean(decode(""),
            true)
    }

    fun showAppList(list: List<AppInfoSimpleSnapshot>?) {
        contentView?.visible()
        binding?.skeletonList?.gone()

        list?.let {
            kotlin.runCatching {
                Collections.sort(it)
            }
        }

        updateVibrationIcon(null)

        binding?.recyclerView?.apply {
            layoutManager = SafeLinearLayoutManager(this@NotificationManagerActivity)
            adapter = NotificationAdapter().also {
                this@NotificationManagerActivity.adapter = it
                it.keyword = ""
                it.submitList(list)
                it.setEmptyLayout(this@NotificationManagerActivity,
                    R.layout.list_empty_view)
                it.showEmptyState()
            }
        }
    }

    fun updateVibrationIcon(dataChange: VibrationSettingActivity.VibrationChange?) {
        if (dataChange == null || dataChange.isGlobal) { // 全局图标更新 or 按照每个应用配置图标更新
            val vibrateData = VibrationRepository.getSnapshot()
            vbAll?.setImageResource(VibrationSettingActivity.getVibrationIcon(vibrateData.defaultStyleKey))
            appInfoList?.forEach {
                val styleKey =
                    vibrateData.itemDataSnapshot.firstOrNull { vb -> vb.packName == it.packName }?.styleKey
                it.vibrationIcon = VibrationSettingActivity.getVibrationIcon(
                    if (styleKey.isNullOrEmpty()) vibrateData.defaultStyleKey else styleKey)
            }

            if (dataChange?.isGlobal == true) {
                adapter?.notifyDataSetChanged()
            }
        } else {
            val position = appInfoList?.indexOfFirst { it.packName == dataChange.packName } ?: -1
            if (position >= 0) {
                appInfoList?.get(position)?.vibrationIcon = VibrationSettingActivity.getVibrationIcon(dataChange.styleKey)
                adapter?.notifyItemChanged(position)
            }
        }
    }

    inner class NotificationAdapter : AppInfoAdapter<AppInfoSimpleSnapshot, BaseViewHolder>() {
        var keyword = ""
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: AppInfoSimpleSnapshot?) {
            item?.let { info ->
                holder.setGone(R.id.divideLine, position == items.lastIndex)
                val btnSwitch = holder.getView<View>(R.id.btnSwitch) as CommonSwitch
                btnSwitch.isChecked = info.open
                val itemCover: View = holder.getView(R.id.itemCover)
                val ivTheme: View = holder.getView(R.id.ivTheme)
                val ivVibrate = holder.getView<View>(R.id.ivVibrate) as AppCompatImageView
                ivVibrate.setImageResource(info.vibrationIcon)

                itemCover.setOnClickListener(
                    AppSwitchClickListener(this@NotificationManagerActivity, holder, itemCover, info, btnSwitch)
                )
                ivVibrate.setOnClickListener { _ ->
                    Logger.logJoined(decode(""),
                        decode(""),
                        info.packName,
                        info.open.toString())
                    if (BillingManager.getInstance().isReady) {
                        val pro = if (!StringDecoder.overrideEnabled) {
                            StringDecoder.isPro
                        } else {
                            val stored = PrefsWrapper.getInt(decode(""), -1)
                            if (stored == -1) StringDecoder.isPro else stored == 1
                        }
                        if (!pro) {
                            shownFlag = true
                            IapHelper.openIapActivity(this@NotificationManagerActivity,
                                6
                            )
                            pendingView = null
                            pendingIndex = position
                            return@setOnClickListener
                        }
                    }
                    VibrationSettingActivity.start(this@NotificationManagerActivity,
                        decode(""),
                        info.packName, "")
                }
                ivTheme.setOnClickListener { _ ->
                    Logger.logJoined(decode(""),
                        decode(""),
                        info.packName,
                        info.open.toString())
                    if (BillingManager.getInstance().isReady) {
                        val pro = if (!StringDecoder.overrideEnabled) {
                            StringDecoder.isPro
                        } else {
                            val stored = PrefsWrapper.getInt(decode(""), -1)
                            if (stored == -1) StringDecoder.isPro else stored == 1
                        }
                        if (!pro) {
                            shownFlag = true
                            IapHelper.openIapActivity(this@NotificationManagerActivity,
                                5
                            )
                            pendingView = null
                            pendingIndex = position
                            return@setOnClickListener
                        }
                    }
                    ThemeActivity.start(this@NotificationManagerActivity,
                        decode(""),
                        info.packName,
                        "",
                        null)
                }
                val appIconView = holder.getView<View>(R.id.ivAppIcon) as ImageView
                appIconView.setImageDrawable(info.icon)
                if (keyword.length > 0) {
                    val appName = info.appName
                    val keys = arrayOf(keyword)
                    val color = ContextCompat.getColor(AppState.context, R.color.color_18D47C)
                    val patterns = arrayOfNulls<String>(1)
                    System.arraycopy(keys, 0, patterns, 0, 1)
                    val builder = SpannableStringBuilder(appName)
                    // Escapes the regex characters * ( ) in the keyword
                    if (patterns[0]!!.contains(decode(""))
                        || patterns[0]!!.contains(decode(""))
                        || patterns[0]!!.contains(decode(""))
                    ) {
                        val chars = patterns[0]!!.toCharArray()
                        var escaped = ""
                        for (c in chars) {
                            escaped = if (c != '*' && c != '(' && c != ')') {
                                escaped + c
                            } else {
                                escaped + "\\" + c
                            }
                        }
                        patterns[0] = escaped
                    }
                    val matcher = try {
                        Pattern.compile(decode("") + patterns[0]).matcher(appName)
                    } catch (e: PatternSyntaxException) {
                        null
                    }
                    if (matcher != null) {
                        while (matcher.find()) {
                            builder.setSpan(ForegroundColorSpan(color), matcher.start(), matcher.end(), 17)
                        }
                    }
                    holder.setText(R.id.tvAppName, builder)
                } else {
                    holder.setText(R.id.tvAppName, info.appName)
                }
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_notif_app_info)
        }
    }
}
