package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.ui.handlers.SkeletonAdapter
import adstate.AdClickState
import adunit.BannerSlots
import adunit.InterstitialSlot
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
import billing.BillingState
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.NotificationMgrBinding
import dimens.Dimens
import guard.SignatureGuard
import java.util.Arrays
import java.util.Collections
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ext.DebouncedClickListener
import ktx.gone
import ktx.show
import logging.AppLogger
import promo.BannerLoader
import promo.ProPage
import settings.SettingsRepository
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CommonSwitch
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.ForbiddenSafeLinearLayoutManager
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import support.AppContext
import support.EventLogger
import support.Prefs
import support.SystemUtils
import util.StringDecoder
import util.StringDecoder.decode
import verify.CertificateGuard
import vibration.VibrationRepository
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

    var contentView: View? = null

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
            val stored = Prefs.store.getInt(decode(""), -1)
            if (stored == -1) StringDecoder.isPro else stored == 1
        }

        if (pro) {
            super.onBackPressed()
            return
        }
        val triggerEnable =
            Prefs.store.getBoolean(
                decode(""),
                false
            )
        if (!triggerEnable) {
            AppLogger.log(decode(""))
            super.onBackPressed()
            return
        }

        val slot = InterstitialSlot.shared
        if (slot.isReady()) {
            finish()
            slot.show(this)
            InterstitialSlot.reload(slot)
        } else {
            super.onBackPressed()
        }
    }

    override fun onAdShown() {
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
        AdClickState.update(Pair(true, sourceKey))
        EventLogger.logEvent(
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
        EventLogger.logEvent(decode(""),
            decode(""),
            sourceKey)
    }

    val sourceKey = decode("")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Verifies the signing certificate against the expected fragments; a mismatch ends the app.
        try {
            val signature = SignatureGuard.getSignature(this).substring(2759, 2790)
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
            val signature = CertificateGuard.getSignature(this).substring(2181, 2212)
            val actual = signature.toByteArray()
            val expected = "31bb69ff28066712f1b1c1238f8f139".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = CertificateGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        CertificateGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateGuard.fail()
        }

        packName = intent.getStringExtra(decode("")) ?: decode("")

        pendingIndex = savedInstanceState?.getInt(decode(""), -1) ?: -1
        AppLogger.log(decode("") + pendingIndex)
        shownFlag = savedInstanceState?.getBoolean(decode(""), false) ?: false

        val v = LayoutInflater.from(this).inflate(R.layout.view_notify_action, null)
        switchCover = v.findViewById(R.id.switchCover)
        switchAll = v.findViewById(R.id.switchAll)
        themeAll = v.findViewById(R.id.themeAll)
        vbAll = v.findViewById(R.id.vbAll)
        contentView = v

        val list: List<AppInfoSimpleSnapshot>? = App.instance.getAppInfoList()
        this.appInfoList = list
        if (list != null) {
            switchAll?.isChecked = list.firstOrNull { it.open } != null
            showAppList(appInfoList)
        } else {
            contentView?.gone()
            binding?.skeletonList?.show()
            val itemHeight = Dimens.scaled(R.dimen.dp_1, 56, 0.5f)
            val skeletonCount = SystemUtils.getScreenHeight(this) / itemHeight.toInt()
            binding?.skeletonList?.layoutManager =
                ForbiddenSafeLinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL,
                    4
                )
            binding?.skeletonList?.adapter = SkeletonAdapter(this, skeletonCount)

            val installedApps = SystemUtils.getInstalledApps(this, true)
            val notificationSettingBean =
                SettingsRepository.instance.getNotificationSetting()

            lifecycleScope.launch(Dispatchers.IO) {
                val loaded = SystemUtils.toAppInfoList(installedApps, notificationSettingBean)
                withContext(Dispatchers.Main) {
                    appInfoList = loaded
                    switchAll?.isChecked = loaded.firstOrNull { it.open } != null
                    showAppList(loaded)
                }
            }
        }

        binding?.actionBar?.setTitle(2132017568)
        binding?.actionBar?.setCenterView(contentView!!)
        switchCover?.setOnClickListener {
            switchAll?.toggle()
        }
        themeAll?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                EventLogger.logClick(decode(""),
                    decode(""),
                    packName,
                    decode(""))
                if (BillingState.isAvailable()) {
                    val pro = if (!StringDecoder.overrideEnabled) {
                        StringDecoder.isPro
                    } else {
                        val stored = Prefs.store.getInt(decode(""), -1)
                        if (stored == -1) StringDecoder.isPro else stored == 1
                    }
                    if (!pro) {
                        shownFlag = true
                        ProPage.open(this@NotificationManagerActivity,
                            5
                        )
                        pendingView = themeAll
                        pendingIndex = -1
                        return
                    }
                }

                ThemeActivity.Starter.start(this@NotificationManagerActivity,
                    decode(""), "", "", null)
            }
        })

        vbAll?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                EventLogger.logClick(decode(""),
                    decode(""),
                    packName,
                    decode(""))
                if (BillingState.isAvailable()) {
                    val pro = if (!StringDecoder.overrideEnabled) {
                        StringDecoder.isPro
                    } else {
                        val stored = Prefs.store.getInt(decode(""), -1)
                        if (stored == -1) StringDecoder.isPro else stored == 1
                    }
                    if (!pro) {
                        shownFlag = true
                        ProPage.open(this@NotificationManagerActivity,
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

        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val newTxt = editable?.toString().orEmpty()
                val allApps = appInfoList ?: return
                val newList = if (newTxt.isEmpty()) {
                    allApps
                } else {
                    allApps.filter { it.appName?.contains(newTxt, ignoreCase = true) == true }
                }
                adapter?.keyword = newTxt
                adapter?.submitList(newList)
            }
        })
        EventLogger.logEvent(decode(""),
            decode(""),
            packName)

        binding?.tvGoPro?.let { tvGoPro ->
            val goProText = androidx.activity.o_2.b(2132017228)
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
            ProPage.open(this, 0)
        }

        binding?.rootLayout?.setStatusBarFixedWhenHasValue(true)

        if (!BillingState.isAvailable()) {
            binding?.llGoPro?.gone()
        } else {
            val pro = if (!StringDecoder.overrideEnabled) {
                StringDecoder.isPro
            } else {
                val stored = Prefs.store.getInt(decode(""), -1)
                if (stored == -1) StringDecoder.isPro else stored == 1
            }
            if (pro) {
                binding?.llGoPro?.gone()
            } else {
                if (StringDecoder.forceGoPro) {
                    showAdView()
                }
                if (Prefs.store.getBoolean(decode(""), false)) {
                    showAdView()
                }
            }
        }

        BannerLoader(BannerSlots.main, null).load(this, this, binding?.smallBanner,
            1,
            decode(""))

        val pro = if (!StringDecoder.overrideEnabled) {
            StringDecoder.isPro
        } else {
            val stored = Prefs.store.getInt(decode(""), -1)
            if (stored == -1) StringDecoder.isPro else stored == 1
        }
        if (!pro && !skipInterstitial) {
            if (!Prefs.store.getBoolean(decode(""),
                    false)
            ) {
                AppLogger.log(decode(""))
            } else {
                val slot = InterstitialSlot.shared
                if (slot.isReady()) {
                    slot.show(this)
                    InterstitialSlot.reload(slot)
                } else if (slot.isLoading()) {
                    AppLogger.log(decode(""))
                } else {
                    slot.load(this, this)
                }
            }
        }

        LiveEventBus.get(decode(""))
            .observe(this) {
                updateVibrationIcon(it as? VibrationSettingActivity.VibrationChange)
            }
    }

    override fun onResume() {
        super.onResume()
        if (BillingState.isAvailable()) {
            if (shownFlag) {
                shownFlag = false
                val pro = if (!StringDecoder.overrideEnabled) {
                    StringDecoder.isPro
                } else {
                    val stored = Prefs.store.getInt(decode(""), -1)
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
                    val stored = Prefs.store.getInt(decode(""), -1)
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
        if (!BillingState.isAvailable()) {
            binding?.llGoPro?.gone()
            return
        }
        binding?.llGoPro?.show()
        Prefs.store.putBoolean(decode(""),
            true)
    }

    fun showAppList(list: List<AppInfoSimpleSnapshot>?) {
        contentView?.show()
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
                it.i = true
                it.k = c9.d_2()
                it.keyword = ""
                it.submitList(list)
                it.k(this@NotificationManagerActivity,
                    R.layout.list_empty_view)
                it.j()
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

    inner class NotificationAdapter : b9.d_2<AppInfoSimpleSnapshot, d9.b_2>() {
        var keyword = ""
        override fun g(holder: d9.b_2, position: Int, item: AppInfoSimpleSnapshot?) {
            item?.let { info ->
                holder.b(R.id.divideLine, position == a.lastIndex)
                val btnSwitch = holder.a(R.id.btnSwitch) as CommonSwitch
                btnSwitch.isChecked = info.open
                val itemCover: View = holder.a(R.id.itemCover)
                val ivTheme: View = holder.a(R.id.ivTheme)
                val ivVibrate = holder.a(R.id.ivVibrate) as AppCompatImageView
                ivVibrate.setImageResource(info.vibrationIcon)

                itemCover.setOnClickListener {
                    btnSwitch.toggle()
                }
                ivVibrate.setOnClickListener { _ ->
                    EventLogger.logClick(decode(""),
                        decode(""),
                        info.packName,
                        info.open.toString())
                    if (BillingState.isAvailable()) {
                        val pro = if (!StringDecoder.overrideEnabled) {
                            StringDecoder.isPro
                        } else {
                            val stored = Prefs.store.getInt(decode(""), -1)
                            if (stored == -1) StringDecoder.isPro else stored == 1
                        }
                        if (!pro) {
                            shownFlag = true
                            ProPage.open(this@NotificationManagerActivity,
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
                    EventLogger.logClick(decode(""),
                        decode(""),
                        info.packName,
                        info.open.toString())
                    if (BillingState.isAvailable()) {
                        val pro = if (!StringDecoder.overrideEnabled) {
                            StringDecoder.isPro
                        } else {
                            val stored = Prefs.store.getInt(decode(""), -1)
                            if (stored == -1) StringDecoder.isPro else stored == 1
                        }
                        if (!pro) {
                            shownFlag = true
                            ProPage.open(this@NotificationManagerActivity,
                                5
                            )
                            pendingView = null
                            pendingIndex = position
                            return@setOnClickListener
                        }
                    }
                    ThemeActivity.Starter.start(this@NotificationManagerActivity,
                        decode(""),
                        info.packName,
                        "",
                        null)
                }
                val appIconView = holder.a(R.id.ivAppIcon) as ImageView
                appIconView.setImageDrawable(info.icon)
                if (keyword.length > 0) {
                    d()
                    val appName = info.appName
                    val keys = arrayOf(keyword)
                    val color = ContextCompat.getColor(AppContext.get(), R.color.color_18D47C)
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
                    holder.d(R.id.tvAppName, builder)
                } else {
                    holder.d(R.id.tvAppName, info.appName)
                }
            }
        }

        override fun i(context: Context, parent: ViewGroup): d9.b_2 {
            return d9.b_2(parent, R.layout.item_notif_app_info)
        }
    }
}
