package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.ad.open.AdHost
import adsource.BannerAdSource
import adsource.CardAdSource
import adsource.FullScreenAdSource
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ResourceText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerHolder
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.AppLog
import common.ConfigLoader
import app.common.Logger
import app.common.PackageUtils
import app.common.PrefsWrapper
import app.config2.RemoteConfig
import app.bluetooth.sync.PermissionUtils
import app.bluetooth.sync.SyncState
import databinding.ConnectingStateBinding
import app.core.DebugTrace
import dimens.DimenScaler
import ads.banner.BannerManager
import ads.banner.IapHelper
import ads.banner.PermissionGuard
import app.ui.handlers.ConnectingClickListener
import app.ui.handlers.ConnectingStateObserver
import app.ui.handlers.ConnectingStateRetryClick
import integrity.SignatureGuard
import navigation.ActivityNavigator
import app.install.ReferrerStore
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku.ConnectIAPCardView
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeLinearLayout
import spans.SpanFormatter
import app.splash.SplashFragment
import textlayout.TextAligner
import tracking.SessionTracker
import state.AdState
import util.StringDecoder
import app.view.ext.DebouncedClickListener
import app.view.ext.ViewExtensions
import wearos.smart.watch.bt.sync.notifier.R
import java.util.Arrays
import kotlin.math.max

class ConnectingStateActivity : RecyclerHolder<ConnectingStateBinding>(), AdEventListener {

    private var skipBackHandling: Boolean = false
    var returnToHome: Boolean = false
    private var currentState: SyncState? = null
    private var adManager: FullScreenAdSource? = null
    private var adFailed: Boolean = false
    var startTimeMillis: Long = 0
    private var adClicked: Boolean = false
    private var connectRetryPending: Boolean = false
    private var failRetryPending: Boolean = false
    private var lastState: SyncState = SyncState.Loading
    private val timeoutMillis: Long = 60_000L
    var originSource: String = StringDecoder.decode("")
    private val timeoutRunnable: Runnable = Runnable { setDisplayState(SyncState.Failed) }
    private val mainHandlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    @JvmField
    var displayState: SyncState = SyncState.Loading

    private val iapEnabled: Boolean = run {
        var allowed = false
        if (!SplashFragment.isNewSession) {
            ConfigLoader.ensureLoaded()
            if (ReferrerStore.referrerSource >= 1) {
                allowed = true
            }
        }
        allowed
    }

    private var adUnavailable: Boolean = run {
        val provider = CardAdSource.provider
        val available = provider?.isReady() ?: true
        !available
    }

    private val connectingTimeoutTask: Runnable = Runnable { showFailedState(returnToHome) }

    private val failTimeoutTask: Runnable = Runnable { finish() }

    private val pageId: String = StringDecoder.decode("")

    private val defaultAdListener: AdEventListener = object : AdEventListener {

        override fun onAdLoaded(p0: String?) {
            super.onAdLoaded(p0)
        }

        override fun onAdError(p0: String) {
        }

        override fun onAdShown() {
        }

        override fun onAdImpression() {
        }

        override fun loadAd(context: Context) {
        }

        override fun showAd(ctx: Context, host: AdHost, isVisible: Boolean) {
            super.showAd(ctx, host, isVisible)
            (binding as ConnectingStateBinding?)?.iapCard?.post { refreshLayout() }
        }

        override fun onAdClicked() {
        }

        override fun onAdClose() {
        }

        override fun setMuted(isMuted: Boolean) {
        }
    }

    private val retryAdListener: AdEventListener = object : AdEventListener {

        override fun onAdLoaded(p0: String?) {
            super.onAdLoaded(p0)
            adUnavailable = true
            StringDecoder.decode("")
            refreshLayout()
        }

        override fun onAdError(p0: String) {
            adUnavailable = true
            StringDecoder.decode("")
            refreshLayout()
        }

        override fun onAdShown() {
        }

        override fun onAdImpression() {
        }

        override fun loadAd(context: Context) {
        }

        override fun showAd(ctx: Context, host: AdHost, isVisible: Boolean) {
            super.showAd(ctx, host, isVisible)
            adUnavailable = false
            StringDecoder.decode("")
            refreshLayout()
            (binding as ConnectingStateBinding?)?.adContainer?.let { host.showIn(it) }
            (binding as ConnectingStateBinding?)?.adContainer?.post { refreshLayout() }
        }

        override fun onAdClicked() {
            adClicked = true
            Logger.logJoined(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }

        override fun onAdClose() {
        }

        override fun setMuted(isMuted: Boolean) {
            Logger.logJoined(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    fun showFailedState(showPairGuide: Boolean) {
        displayState = SyncState.Failed
        Logger.logWithSuffix(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            originSource,
            SessionTracker.sessionTag
        )
        val failCount = SessionTracker.failCount
        if (failCount >= 0) {
            SessionTracker.failCount = failCount + 1
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        val removeAds = if (!StringDecoder.debugOverride) {
            StringDecoder.premium
        } else {
            val override = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
            if (override == -1) StringDecoder.premium else override == 1
        }
        if (removeAds) {
            (binding as ConnectingStateBinding?)?.ivClose?.let { ViewExtensions.setGone(it) }
        } else {
            (binding as ConnectingStateBinding?)?.ivClose?.let { ViewExtensions.setVisible(it) }
        }
        (binding as ConnectingStateBinding?)?.tvTipSub?.let { ViewExtensions.setVisible(it) }
        (binding as ConnectingStateBinding?)?.llHelp?.let { ViewExtensions.setVisible(it) }
        (binding as ConnectingStateBinding?)?.btnDown?.let { ViewExtensions.setVisible(it) }
        (binding as ConnectingStateBinding?)?.progressBar?.let { ViewExtensions.setGone(it) }
        (binding as ConnectingStateBinding?)?.videoView?.let { ViewExtensions.setGone(it) }
        (binding as ConnectingStateBinding?)?.ivFail?.let { ViewExtensions.setVisible(it) }
        (binding as ConnectingStateBinding?)?.tvTipMain?.setText(2132017278)
        (binding as ConnectingStateBinding?)?.tvTipMain?.let {
            TextAligner.alignTitle(it, ResourceText.getString(2132017278), Layout.Alignment.ALIGN_CENTER)
        }
        if (showPairGuide) {
            (binding as ConnectingStateBinding?)?.tvTipSub?.text =
                SpanFormatter.format(-1, ResourceText.getString(2132017851))
            (binding as ConnectingStateBinding?)?.tvTipSub?.let {
                TextAligner.alignText(
                    it,
                    SpanFormatter.format(-1, ResourceText.getString(2132017851)),
                    Layout.Alignment.ALIGN_CENTER
                )
            }
            (binding as ConnectingStateBinding?)?.ivFail?.setImageResource(R.mipmap.pair_guide_1)
        } else {
            (binding as ConnectingStateBinding?)?.tvTipSub?.text = SpanFormatter.format(
                -1,
                StringDecoder.formatString(2132017855, ResourceText.getString(2132017843))
            )
            (binding as ConnectingStateBinding?)?.tvTipSub?.let {
                TextAligner.alignText(
                    it,
                    StringDecoder.formatString(2132017855, ResourceText.getString(2132017843)),
                    Layout.Alignment.ALIGN_CENTER
                )
            }
            (binding as ConnectingStateBinding?)?.ivFail?.setImageResource(R.mipmap.watch_connect_fail)
        }
        (binding as ConnectingStateBinding?)?.llHelp?.setOnClickListener(ConnectingStateRetryClick(this))
        (binding as ConnectingStateBinding?)?.btnDown?.setOnClickListener(ConnectingClickListener(this))
    }

    fun flushPendingRetry() {
        if (connectRetryPending) {
            connectRetryPending = false
            getMainHandler().removeCallbacks(connectingTimeoutTask)
            connectingTimeoutTask.run()
            return
        }
        if (failRetryPending) {
            failRetryPending = false
            getMainHandler().removeCallbacks(failTimeoutTask)
            failTimeoutTask.run()
            return
        }
    }

    fun setDisplayState(state: SyncState) {
        if (currentState == state) return
        currentState = state
        lastState = state
        getMainHandler().removeCallbacks(timeoutRunnable)
        when (state) {
            SyncState.Idle -> {
            }

            SyncState.Loading -> {
                DebugTrace.logEvent(StringDecoder.decode(""))
                val adSource = FullScreenAdSource
                if (!adSource.isProviderLoaded() && !adSource.isAdShowing()) {
                    adSource.loadAdIfExpired(this, this)
                } else {
                    adManager = adSource
                    adSource.showAd(this)
                }
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    originSource
                )
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                displayState = SyncState.Loading
                (binding as ConnectingStateBinding?)?.tvTipSub?.let { ViewExtensions.setGone(it) }
                (binding as ConnectingStateBinding?)?.llHelp?.let { ViewExtensions.setInvisible(it) }
                (binding as ConnectingStateBinding?)?.btnDown?.let { ViewExtensions.setGone(it) }
                (binding as ConnectingStateBinding?)?.progressBar?.let { ViewExtensions.setVisible(it) }
                (binding as ConnectingStateBinding?)?.videoView?.let { ViewExtensions.setVisible(it) }
                (binding as ConnectingStateBinding?)?.ivFail?.let { ViewExtensions.setGone(it) }
                (binding as ConnectingStateBinding?)?.ivClose?.let { ViewExtensions.setGone(it) }
                (binding as ConnectingStateBinding?)?.tvTipMain?.setText(R.string.Handshaking_please_wait_something)
                (binding as ConnectingStateBinding?)?.tvTipMain?.let {
                    TextAligner.alignTitle(
                        it,
                        ResourceText.getString(R.string.Handshaking_please_wait_something),
                        Layout.Alignment.ALIGN_CENTER
                    )
                }
                (binding as ConnectingStateBinding?)?.videoView?.play(
                    R.raw.watch_connecting_1,
                    false
                ) {
                    (binding as ConnectingStateBinding?)?.videoView?.play(
                        R.raw.watch_connecting_loop_2,
                        true,
                        null
                    )
                }
                getMainHandler().postDelayed(timeoutRunnable, timeoutMillis)
            }

            SyncState.Ready -> {
                DebugTrace.logEvent(StringDecoder.decode(""))
                if (adFailed) {
                    failTimeoutTask.run()
                } else {
                    val am = adManager
                    if (am != null && am.isProviderLoaded()) {
                        failTimeoutTask.run()
                    } else {
                        failRetryPending = true
                        startTimeMillis = System.currentTimeMillis()
                        DebugTrace.logEvent(
                            StringDecoder.decode("") +
                                    RemoteConfig.getTimeout()
                        )
                        getMainHandler().postDelayed(failTimeoutTask, RemoteConfig.getTimeout())
                    }
                }
            }

            SyncState.Failed -> {
                DebugTrace.logEvent(StringDecoder.decode(""))
                if (adFailed) {
                    connectingTimeoutTask.run()
                } else {
                    val am = adManager
                    if (am != null && am.isProviderLoaded()) {
                        connectingTimeoutTask.run()
                    } else {
                        connectRetryPending = true
                        startTimeMillis = System.currentTimeMillis()
                        DebugTrace.logEvent(
                            StringDecoder.decode("") +
                                    RemoteConfig.getTimeout()
                        )
                        getMainHandler().postDelayed(connectingTimeoutTask, RemoteConfig.getTimeout())
                    }
                }
            }
        }
        window.decorView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val activity = this@ConnectingStateActivity
                if (activity.getInsetsHeight() == 0) {
                    (activity.binding as ConnectingStateBinding?)?.flTopAction?.post {
                        (activity.binding as ConnectingStateBinding?)?.flTopAction?.let {
                            ViewExtensions.setTopMargin(activity.getInsetsHeight(), it)
                        }
                    }
                } else {
                    (activity.binding as ConnectingStateBinding?)?.flTopAction?.let {
                        ViewExtensions.setTopMargin(activity.getInsetsHeight(), it)
                    }
                }
                (activity.binding as ConnectingStateBinding?)?.container?.let {
                    ViewExtensions.setBottomMargin(0, it)
                }
                (activity.binding as ConnectingStateBinding?)?.smallBanner?.let {
                    ViewExtensions.setBottomMargin(0, it)
                }
                activity.window.decorView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        (binding as ConnectingStateBinding?)?.ivClose?.setOnClickListener(object :
            DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                onBackPressed()
            }
        })
        StringDecoder.decode("")
        refreshLayout()
    }

    fun refreshLayout() {
        val removeAds = if (!StringDecoder.debugOverride) {
            StringDecoder.premium
        } else {
            val override = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
            if (override == -1) StringDecoder.premium else override == 1
        }
        if (removeAds) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            (binding as ConnectingStateBinding?)?.iapCard?.let { ViewExtensions.setGone(it) }
            (binding as ConnectingStateBinding?)?.flBottomCard?.let { ViewExtensions.setGone(it) }
            (binding as ConnectingStateBinding?)?.adLoadingView?.cancelAnimation()
            (binding as ConnectingStateBinding?)?.blockE?.let { ViewExtensions.setVisible(it) }
            (binding as ConnectingStateBinding?)?.blockE2?.let { ViewExtensions.setGone(it) }
            (binding as ConnectingStateBinding?)?.ivClose?.let { ViewExtensions.setGone(it) }
            return
        }
        if (!iapEnabled) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            showIapCard()
            return
        }
        if (adUnavailable) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            showIapCard()
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        (binding as ConnectingStateBinding?)?.iapCard?.let { ViewExtensions.setGone(it) }
        (binding as ConnectingStateBinding?)?.flBottomCard?.let { ViewExtensions.setVisible(it) }
        (binding as ConnectingStateBinding?)?.blockE?.let { ViewExtensions.setGone(it) }
        (binding as ConnectingStateBinding?)?.blockE2?.let { ViewExtensions.setVisible(it) }
    }

    fun maybeShowRateUs() {
        val permissionRequested = PermissionGuard.checkAndRequestPermissions(this, supportFragmentManager, true)
        val rateShown = !permissionRequested && RateUsLogic.tryShowRateUs(this, 0, true)
        DebugTrace.logEvent(
            StringDecoder.decode("") +
                    permissionRequested +
                    StringDecoder.decode("") +
                    rateShown
        )
        if (rateShown) {
            DebugTrace.logEvent(
                StringDecoder.decode("")
            )
            return
        }
        val adManager = adManager ?: return
        FullScreenAdSource.reloadIfStale(adManager)
    }

    override fun onAdLoaded(source: String?) {
        super<AdEventListener>.onAdLoaded("")
        adManager = null
        adFailed = true
        flushPendingRetry()
    }

    override fun onAdError(p0: String) {
        adManager = null
        adFailed = true
        flushPendingRetry()
    }

    override fun onAdShown() {
    }

    override fun onAdImpression() {
    }

    override fun loadAd(context: Context) {
    }

    override fun showAd(ctx: Context, host: AdHost, isVisible: Boolean) {
        super<AdEventListener>.showAd(ctx, host, isVisible)
        if (adManager == null) adManager = FullScreenAdSource
        adFailed = false
        flushPendingRetry()
    }

    override fun initViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.act_connecting_state, null, false)
        var id = R.id.adContainer
        run bind@{
            val adContainer = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.adLoadingView
            val adLoadingView = StringDecoder.findChildViewById(id, view) as LottieAnimationView? ?: return@bind
            id = R.id.blockA
            val blockA = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.blockB
            val blockB = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.blockD
            val blockD = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.blockE
            val blockE = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.blockE2
            val blockE2 = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.btnDown
            val btnDown = StringDecoder.findChildViewById(id, view) as AppCompatTextView? ?: return@bind
            id = R.id.container
            val container = StringDecoder.findChildViewById(id, view) as LinearLayoutCompat? ?: return@bind
            id = R.id.flBottomCard
            val flBottomCard = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.flTopAction
            val flTopAction = StringDecoder.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.iapCard
            val iapCard = StringDecoder.findChildViewById(id, view) as ConnectIAPCardView? ?: return@bind
            id = R.id.ivClose
            val ivClose = StringDecoder.findChildViewById(id, view) as AppCompatImageView? ?: return@bind
            id = R.id.ivFail
            val ivFail = StringDecoder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.llHelp
            val llHelp = StringDecoder.findChildViewById(id, view) as ShapeLinearLayout? ?: return@bind
            id = R.id.llTitleBlock
            val llTitleBlock = StringDecoder.findChildViewById(id, view) as LinearLayoutCompat? ?: return@bind
            id = R.id.progressBar
            val progressBar = StringDecoder.findChildViewById(id, view) as LinearProgressIndicator? ?: return@bind
            id = R.id.smallBanner
            val smallBanner = StringDecoder.findChildViewById(id, view) as SmallBannerLayout? ?: return@bind
            id = R.id.tvHelp
            StringDecoder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvTipMain
            val tvTipMain = StringDecoder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvTipSub
            val tvTipSub = StringDecoder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.videoView
            val videoView = StringDecoder.findChildViewById(id, view) as SuperHybridVideoView? ?: return@bind
            return ConnectingStateBinding(
                view as ConstraintLayout,
                adContainer, adLoadingView, blockA, blockB,
                blockD, blockE, blockE2, btnDown,
                container, flBottomCard, flTopAction, iapCard, ivClose,
                ivFail, llHelp, llTitleBlock, progressBar,
                smallBanner, tvTipMain, tvTipSub, videoView
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode("") + resourceName
        )
    }

    override fun onAdClicked() {
        AdState.setState(Pair(true, pageId))
        Logger.logJoined(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            pageId
        )
    }

    override fun onAdClose() {
    }

    override fun onBackPressed() {
        if (skipBackHandling) {
            super.onBackPressed()
            return
        }
        when (lastState) {
            // Back is ignored while the connection attempt is running.
            SyncState.Loading -> {
            }

            SyncState.Ready -> {
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    originSource
                )
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                ActivityNavigator.navigate(this, HomeActivity::class.java, null, 6)
                maybeShowRateUs()
            }

            SyncState.Failed -> {
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    originSource
                )
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                ActivityNavigator.navigate(this, HomeActivity::class.java, null, 6)
                maybeShowRateUs()
            }

            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verify the signing certificate: a random-length prefix on even milliseconds, the whole fragment otherwise.
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2242, 2273)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "58d9eac04648998a6bfc7a7daf4c2e2".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (index in 0..last) {
                    if (actual[index] != expected[index]) SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2069, 2100)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "290b6f12db9c181f48f1d3fa7d20ee6".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (index in 0..last) {
                    if (actual[index] != expected[index]) SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        AppLog.logDefault(StringDecoder.decode(""))
        LiveEventBus.get<SyncState>(StringDecoder.decode(""))
            .observe(this, ConnectingStateObserver(this))

        val isBackHome = intent.getBooleanExtra(StringDecoder.decode(""), false)
        val targetAddress = intent.getStringExtra(StringDecoder.decode(""))

        if (!PermissionUtils.isEnvironmentReady(this)) {
            finish()
            return
        }
        originSource = intent.getStringExtra(StringDecoder.decode("")) ?: StringDecoder.decode("")
        val existingState = App.appModule?.stateLiveData?.value
        if (existingState == SyncState.Ready) {
            lastState = SyncState.Ready
        } else if (isBackHome) {
            val runtime = App.appModule
            if (runtime != null) {
                val device = BluetoothController.instance.findDevice(targetAddress)
                runCatching {
                    AppLog.logAndPersistTagged(
                        StringDecoder.decode("") +
                                device?.name + ',' + device?.address,
                        StringDecoder.decode("")
                    )
                }.exceptionOrNull()?.let { t ->
                    val exception = RuntimeException(StringDecoder.decode(""), t)
                    StringDecoder.decode("")
                    runCatching {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }.exceptionOrNull()?.printStackTrace()
                }
                runtime.active = false
                runtime.connect(device, false)
            }
        } else {
            val runtime = App.appModule
            if (runtime != null) {
                val device = BluetoothController.instance.findDevice(targetAddress)
                runtime.active = false
                runtime.connect(device, false)
            }
        }

        when (intent.getStringExtra(StringDecoder.decode(""))) {
            StringDecoder.decode("") -> {
                lastState = SyncState.Ready
                skipBackHandling = true
            }

            StringDecoder.decode("") -> {
                lastState = SyncState.Loading
                skipBackHandling = true
            }

            StringDecoder.decode("") -> {
                lastState = SyncState.Failed
                skipBackHandling = true
            }

            StringDecoder.decode("") -> {
                lastState = SyncState.Failed
                skipBackHandling = true
                returnToHome = true
            }
        }

        val height = PackageUtils.getScreenHeight(this)
        when {
            height < 1000 -> {
                (binding as ConnectingStateBinding?)?.llTitleBlock?.let {
                    ViewExtensions.setTopMargin(DimenScaler.scale(R.dimen.dp_1, 0, 0.5f).toInt(), it)
                }
                (binding as ConnectingStateBinding?)?.flTopAction?.let {
                    ViewExtensions.setHeight(DimenScaler.scale(R.dimen.dp_1, 50, 0.5f).toInt(), it)
                }
            }

            height <= 1280 -> {
                (binding as ConnectingStateBinding?)?.llTitleBlock?.let {
                    ViewExtensions.setTopMargin(DimenScaler.scale(R.dimen.dp_1, 20, 0.5f).toInt(), it)
                }
            }

            height < 1920 -> {
                (binding as ConnectingStateBinding?)?.llTitleBlock?.let {
                    ViewExtensions.setTopMargin(DimenScaler.scale(R.dimen.dp_1, 40, 0.5f).toInt(), it)
                }
            }

            else -> {
                (binding as ConnectingStateBinding?)?.llTitleBlock?.let {
                    ViewExtensions.setTopMargin(DimenScaler.scale(R.dimen.dp_1, 60, 0.5f).toInt(), it)
                }
            }
        }
        setDisplayState(lastState)
        if (iapEnabled) {
            CardAdSource.loadAd(this, retryAdListener)
        } else {
            val banner = BannerManager(BannerAdSource, defaultAdListener)
            banner.loadBanner(
                this,
                this,
                (binding as ConnectingStateBinding?)?.smallBanner,
                1,
                StringDecoder.decode("")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getMainHandler().removeCallbacks(timeoutRunnable)
        (binding as ConnectingStateBinding?)?.videoView?.release()
        CardAdSource.attachContext(this)
    }

    override fun onResume() {
        super.onResume()
        (binding as ConnectingStateBinding?)?.videoView?.resume()
        if (adClicked) {
            adClicked = false
            Logger.logJoined(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        StringDecoder.decode("")
        refreshLayout()
    }

    override fun setMuted(isMuted: Boolean) {
        Logger.logJoined(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            pageId
        )
        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
    }

    fun getMainHandler(): Handler = mainHandlerLazy.value

    fun showIapCard() {
        (binding as ConnectingStateBinding?)?.iapCard?.let { ViewExtensions.setVisible(it) }
        (binding as ConnectingStateBinding?)?.flBottomCard?.let { ViewExtensions.setGone(it) }
        (binding as ConnectingStateBinding?)?.adLoadingView?.cancelAnimation()
        (binding as ConnectingStateBinding?)?.blockE?.let { ViewExtensions.setGone(it) }
        (binding as ConnectingStateBinding?)?.blockE2?.let { ViewExtensions.setVisible(it) }
        if (displayState == SyncState.Loading) {
            (binding as ConnectingStateBinding?)?.ivClose?.let { ViewExtensions.setGone(it) }
        } else {
            (binding as ConnectingStateBinding?)?.ivClose?.let { ViewExtensions.setVisible(it) }
        }

        val minBottomMargin = DimenScaler.scale(R.dimen.dp_1, 60, 0.5f).toInt()
        val bannerHeight = (binding as ConnectingStateBinding?)?.smallBanner?.height ?: 0
        val iapBottomMargin = max(minBottomMargin, bannerHeight)
        (binding as ConnectingStateBinding?)?.iapCard?.let {
            ViewExtensions.setBottomMargin(iapBottomMargin, it)
        }

        (binding as ConnectingStateBinding?)?.iapCard?.setOnActionClickListener {
            Logger.logWithSuffix(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                originSource
            )
            IapHelper.openIapActivity(this, 4)
        }
    }
}
