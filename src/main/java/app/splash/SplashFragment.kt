package app.splash

import aa.BuilderUtils
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import b.BridgeHelper
import billing.QueryPurchaseHistoryTask
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.android.play.core.review.ReviewManagerFactory
import iapclient.BillingManager
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.dialog.LowMemoryDialog
import app.callbacks.InteropHelpers
import app.ui.base.BaseViewBindingFragment
import keys.KeyDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.view.ext.ViewExtensions
import app.view.ext.ViewRunnableHandle
import io.flutter.plugin.common.BasicMessageChannel
import app.tasks2.ProxyCallbacks
import io.flutter.plugin.common.StandardMessageCodec
import mp.AdStateHolder
import app.analytics.AnalyticsPlugin
import app.analytics.LanguagePickerListener
import app.core.DebugTrace
import app.common.AppLog
import app.common.AppState
import app.common.Logger
import app.common.PrefsWrapper
import app.install.SdkState
import app.databinding.ProgressBinding
import app.ad.open.AdInfo
import app.billing.IapLog
import app.billing.BillingConnector
import app.billing.PurchaseHistoryCallback
import unnamed.AdSourceController.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout
import app.config2.RemoteConfig
import sp.BillingProduct
import sp.ProductType
import unnamed.AdHolder
import unnamed.AdSourceController
import ads2.OpenAdSource
import util.StringDecoder as Strings
import util.StringDecoder.decode
import wearos.smart.watch.bt.sync.notifier.R
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity

class SplashFragment : BaseViewBindingFragment<ProgressBinding>() {

    val primaryAdKey = decode("")
    val secondaryAdKey = decode("")

    var retryPending = false
    var loader: ViewRunnableHandle? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressBinding {
        val view = ViewInflation.inflate("Gm4SbBN0ZQ==", inflater, R.layout.fg_splash, container, false)
        // id of the first child view that could not be found
        var missingId = R.id.blockA
        if (Strings.findChildViewById<Space>(R.id.blockA, view) != null) {
            missingId = R.id.ivIcon
            if (Strings.findChildViewById<AppCompatImageView>(R.id.ivIcon, view) != null) {
                missingId = R.id.progressBar
                val indicator = Strings.findChildViewById<LinearProgressIndicator>(R.id.progressBar, view)
                if (indicator != null) {
                    missingId = R.id.tvAppName
                    if (Strings.findChildViewById<TextView>(R.id.tvAppName, view) != null) {
                        return ProgressBinding(view as SafeAreaLayout, indicator)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decode("") + resourceName)
    }

    override fun onSkipped() {}

    override fun onDestroy() {
        super.onDestroy()
        DebugTrace.logEvent(decode(""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (AnalyticsPlugin.config == adListener) {
            AnalyticsPlugin.config = null
        }
        DebugTrace.logEvent(decode(""))
        AdHolder.controller.removeListener(adCallback)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        DebugTrace.logEvent(decode(""))
    }

    var startTime: Long = 0L
    var skipDelay : Boolean = false
    var pendingProceed = false
    var pendingLoad = false
    var minDelayMs = 0L
    var requiresDelay = false
    var handled = false

    override fun onResume() {
        super.onResume()
        DebugTrace.logEvent(decode(""))

        if (!requiresDelay) {
            resumed = true
            runPendingActions()
        }
    }

    var resumed = false
    var readyToShow = false
    var activityReady = false
    var pendingRunnable: Runnable? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DebugTrace.logEvent(decode(""))
        outState.putBoolean(decode(""), adShowing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let { adShowing = it.getBoolean(decode("")) }

        AppLog.logTagged(decode("") + System.currentTimeMillis() + decode("") + adShowing, decode(""))
        Logger.logJoined(decode(""), decode(""), if (PrefsWrapper.getBoolean(decode(""), false)) decode("") else decode(""))

        // free space of the data partition in MB
        var freeRam: Float
        try {
            val fs = StatFs(Environment.getDataDirectory().path)
            val blockSizeLong = fs.blockSizeLong
            freeRam = fs.availableBlocksLong * blockSizeLong / 1024.0f / 1024.0f
            if (freeRam < 0.0f) {
                freeRam = fs.freeBytes / 1024.0f / 1024.0f
            }
            if (!(freeRam > 0.0f)) {
                freeRam = 1.0f
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            freeRam = 1.0f
        }
        AppState.context
        val minSetting = RemoteConfig.getString(decode(""), 100.toString())
        AppLog.logTagged(decode("").plus(minSetting), decode(""))
        var minRequired = 100
        if (!TextUtils.isEmpty(minSetting)) {
            minRequired = Integer.parseInt(minSetting)
        }

        if (freeRam < minRequired) {
            LowMemoryDialog.newInstance(freeRam, minRequired)
                .show(childFragmentManager, decode(""))
            AppLog.logTagged(decode("") + freeRam + " ", decode(""))
            return
        }

        startTime = System.currentTimeMillis()
        val prefs = PrefsWrapper
        isPrimary = prefs.getBoolean(decode(""), true)

        if (adShowing) {
            proceedToNext(secondaryAdKey, false)
            return
        }

        retryPending = false

        if (!prefs.getBoolean(decode(""), true)) {
            val count = prefs.getInt(decode(""), 0)
            firstRun = count == 0
            AdStateHolder.isSplashAdSession = firstRun
            prefs.putInt(count + 1, decode(""))
        }

        val needsDelay = Build.VERSION.SDK_INT in 30..32 && isPrimary && (
                isManufacturer(decode("")) ||
                isManufacturer(decode("")) ||
                isManufacturer(decode("")) ||
                isManufacturer(decode("")) ||
                isManufacturer(decode(""))
                )

        if (needsDelay) {
            minDelayMs = if (isManufacturer(decode(""))) 2500L else 1000L
            requiresDelay = true
        } else {
            minDelayMs = 0L
            requiresDelay = false
        }

        (activity as? AppCompatActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        )

        if (!adShowing) {
            DebugTrace.logEvent(decode(""))
            AnalyticsPlugin.config = adListener
            // no Dart runs behind the Flutter stand-in, so the config call that starts the services (made from Dart) is made here
            AnalyticsPlugin.AnalyticsHandler.applyConfig(decode(""))
        }

        val loadAd = {
            activityReady = true
            val allowedValues = RemoteConfig.allowedValues
            val fallback = decode("")
            AppState.context
            val configured = RemoteConfig.getString(decode(""), fallback)
            AppLog.logTagged(decode("").plus(configured), decode(""))
            if (allowedValues.contains(if (!TextUtils.isEmpty(configured)) configured else fallback)) {
                RateUsLogic.isEligible = true
            }
            val splashFlag = InteropHelpers.parseIntOrNull(0, KeyDecoder.decode("AHAYYQFoNnMGbxBfD2EfXwJuUGJeZQ=="))
            isNewSession = (splashFlag ?: 0) == 1
            if (pendingLoad) {
                pendingLoad = false
                initServices()
            }
            attachAdCallback(decode(""))
            val builder = StringBuilder()
            builder.append(decode(""))
            builder.append(startTime)
            builder.append(decode(""))
            BuilderUtils.appendFlag(builder, isPrimary, "eXMcbwVJKFA6")
            DebugTrace.logEvent(
                builder.append(isNewSession)
                    .append(decode("")).append(RemoteConfig.getVariant())
                    .append(decode("")).append(RemoteConfig.getMode())
                    .append(decode(""))
                    .append(RemoteConfig.getValueOrDefault(decode(""), decode("")))
                    .append(decode(""))
                    .append(RemoteConfig.getValueOrDefault(decode(""), decode("")))
                    .append(decode("")).append(RemoteConfig.getSetting())
                    .append(decode("")).append(RemoteConfig.getStatus())
                    .append(decode("")).append(RemoteConfig.getState())
                    .append(decode("")).append(RemoteConfig.getLevel())
                    .append(decode("")).append(RemoteConfig.getPolicy())
                    .append(decode("")).append(RemoteConfig.getOption())
                    .append('\n').toString()
            )
        }

        if (AdStateHolder.remoteConfigState >= 0) loadAd.invoke() else lifecycleScope.launch(Dispatchers.Main) {
            while (AdStateHolder.remoteConfigState < 0) delay(50L)
            loadAd.invoke()
        }
    }

    fun proceedToNext(currentKey: String?, isRetry: Boolean = false) {
        if (isPrimary) {
            if (isNewSession) {
                runWhenResumed(currentKey) { openMain() }
            } else {
                if (isRetry) {
                    onSkippedAction()
                } else {
                    runWhenResumed(currentKey) { openMain() }
                }
            }
        } else {
            if (isNewSession && firstRun) {
                runWhenResumed(currentKey) { openMain() }
            } else {
                if (isRetry) {
                    onSkippedAction()
                } else {
                    runWhenResumed(currentKey) { openMain() }
                }
            }
        }
    }

    fun runPendingActions() {
        val waitingForDelay = retryPending
        val delay = delayMs
        if (waitingForDelay) {
            binding?.progressBar?.let { bar ->
                ViewExtensions.postDelayedCancelable(bar, delay) {
                    DebugTrace.logEvent(decode("") + delayMs + decode(""))
                    proceedToHome()
                }
            }
            return
        }
        if (pendingFinish) {
            pendingFinish = false
            binding?.progressBar?.let { bar ->
                ViewExtensions.postDelayedCancelable(bar, delay) {
                    DebugTrace.logEvent(decode("") + delayMs + decode(""))
                    onSkippedAction()
                }
            }
            return
        }
        if (deferredAction != null) {
            binding?.progressBar?.let { bar ->
                ViewExtensions.postDelayedCancelable(bar, delay) {
                    if (resumed) {
                        DebugTrace.logEvent(decode("") + delayMs + decode(""))
                        deferredAction?.invoke()
                        deferredAction = null
                    } else {
                        DebugTrace.logEvent(decode(""))
                    }
                }
            }
            return
        }
        if (pendingProceed) {
            pendingProceed = false
            binding?.progressBar?.let { bar ->
                ViewExtensions.postDelayedCancelable(bar, delay) {
                    DebugTrace.logEvent(decode("") + delayMs + decode(""))
                    if (!resumed) {
                        pendingProceed = true
                        DebugTrace.logEvent(decode(""))
                    } else {
                        DebugTrace.logEvent(decode(""))
                        proceedToNext(null, false)
                    }
                }
            }
        }
    }

    fun attachAdCallback(source: String) {
        val controller = AdHolder.controller
        if (controller.isProviderLoaded() || controller.isAdShowing()) {
            DebugTrace.logEvent(" " + source + decode("") + controller.isProviderLoaded())
            controller.addListener(adCallback)
        }
    }

    fun openMain() {
        val tag = IapLog.TAG
        AppLog.logTagged(decode("") + RemoteConfig.getSummary(), tag)
        if (LanguagePickerActivity.isLanguageUnselected()) ProceedToWelcomeOrLanguage(this).invoke()
        else ProceedToHomeOrOnboarding(this).invoke()
    }

    /**
     * The unpaid user's way on: asks Play for the in-app review flow on the splash's activity, then goes on when the
     * flow ends or fails (no Play Store: it fails at once) — on a first run to the language picker or welcome, else
     * home.
     */
    fun requestReview() {
        val host = activity ?: return
        val manager = ReviewManagerFactory.create(host)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(host, request.result).addOnCompleteListener { goOn() }
            else goOn()
        }
    }

    private fun goOn() {
        if (LanguagePickerActivity.isLanguageUnselected()) ProceedToLanguagePickerOrWelcome(this).invoke()
        else context?.let { ActivityNavigator.open(it, HomeActivity::class.java, null, 6) }
    }

    var pendingFinish = false

    fun onSkippedAction() {
        if (!resumed) {
            pendingFinish = true
            DebugTrace.logEvent(decode(""))
        } else {
            DebugTrace.logEvent(decode(""))
            AdSourceController.show(AdHolder.controller)
        }
    }

    var deferredAction: (() -> Unit)? = null
    val delayMs = 1000L

    val adListener = object : LanguagePickerListener {
        override fun prepare() {}

        override fun isEnabled(context: Context, id: String): Boolean = BridgeHelper.isEnabled(context, id)

        override fun update(context: Context, screen: String) {
            DebugTrace.logEvent(decode("").plus(screen))
            if (screen == decode("")) {
                if (activityReady) {
                    pendingLoad = false
                    initServices()
                } else {
                    pendingLoad = true
                }
            } else if (screen == decode("")) {
                if (readyToShow) {
                    showOpenAd()
                    readyToShow = false
                } else {
                    pendingRunnable = Runnable { showOpenAd() }
                }
            }
        }

        override fun getValue(application: Application?, key: String): String = BridgeHelper.getValue(key)
    }

    val adCallback = object : AdEventListener {
        val slotKey = decode("")

        override fun onAdClicked() {
            AdStateHolder.publish(Pair(true, this@SplashFragment.ConnectionLabel()))
            Logger.logJoined(decode(""), decode(""), this@SplashFragment.ConnectionLabel())
        }

        override fun onAdShown(success: Boolean) {
            adShowing = true
            AnalyticsPlugin.handler?.let { api ->
                BasicMessageChannel<Any?>(
                    api.client,
                    decode(""),
                    StandardMessageCodec.INSTANCE,
                    null
                ).send(listOf(slotKey, true)) {}
            }
            binding?.rootView?.let { root ->
                ViewExtensions.postDelayedCancelable(root, 500L) {
                    AnalyticsPlugin.handler?.let { api ->
                        BasicMessageChannel<Any?>(
                            api.client,
                            decode(""),
                            StandardMessageCodec.INSTANCE,
                            null
                        ).send(listOf(slotKey), ProxyCallbacks({}))
                    }
                }
            }
            Logger.logJoined(decode(""), decode(""), this@SplashFragment.ConnectionLabel())
        }

        override fun onAdLoadFailed(info: String) {
            AdEventListener.logError("")
            proceedToNext(secondaryAdKey, false)
        }

        override fun onAdImpression() {}

        override fun onAdLoaded(context: Context, ad: AdInfo, isImpression: Boolean) {
            AnalyticsPlugin.handler?.onAdResult(slotKey, true) {}
            // no Dart runs behind the Flutter stand-in to call for the show (hidden keys would not route it), so the flow goes on here
            proceedToNext(secondaryAdKey, false)
        }

        override fun onAdShowFailed(reason: String) {
            adShowing = false
            AnalyticsPlugin.handler?.onAdResult(slotKey, false) {}
            proceedToNext(primaryAdKey, false)
        }

        override fun onAdRequested() {}

        override fun onAdTimeout(context: Context) {}

        override fun onAdClose() {
            adShowing = false
            DebugTrace.logEvent(decode(""))
            proceedToNext(null, false)
        }
    }

    fun proceedToHome() {
        if (!AdHolder.controller.isProviderLoaded()) {
            DebugTrace.logEvent(decode(""))
            context?.let { adListener.update(it, decode("")) }
            return
        }
        val shouldDelay = requiresDelay && !skipDelay
        if (shouldDelay) {
            retryPending = true
            DebugTrace.logEvent(decode(""))
            return
        }
        retryPending = false
        DebugTrace.logEvent(decode(""))
        proceedToNext(null, true)
    }

    var firstRun = false
    var adShowing = false
    var isPrimary = true

    fun runWhenResumed(currentKey: String? = null, action: () -> Unit) {
        val validActions = setOf(primaryAdKey, secondaryAdKey)
        if (currentKey in validActions) {
            DebugTrace.logEvent(decode("") + resumed)
            if (!resumed) {
                DebugTrace.logEvent(decode(""))
                deferredAction = action
            } else action()
            return
        }
        action()
    }

    companion object {
        private const val MAX_WAIT_MS = 1500L

        @JvmField
        var isNewSession = false

        @JvmStatic
        fun isManufacturer(name: String): Boolean =
            Build.MANUFACTURER.equals(name, ignoreCase = true)

        @JvmStatic
        fun SplashFragment.showAdOrProceed() {
            if (activity == null) return
            readyToShow = true
            activity?.let { act ->
                if (!isPrimary && !firstRun || !isNewSession) {
                    val cur = AdHolder.adUnitId
                    DebugTrace.logEvent(decode("") + cur)
                    AdHolder.controller.load(act, cur, adCallback)
                } else {
                    val loadSplashAd = {
                        runAfterMinDelay { AdHolder.controller.load(act, AdHolder.adUnitId, adCallback) }
                    }
                    if (SdkState.value >= 0) {
                        loadSplashAd.invoke()
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            while (SdkState.value < 0) delay(50L)
                            loadSplashAd.invoke()
                        }
                    }
                }
            }
            pendingRunnable?.run()
            pendingRunnable = null
        }

        @JvmStatic
        fun SplashFragment.showOpenAd() {
            if (context == null || !isPrimary || isNewSession) return
            activity?.let {
                OpenAdSource.showAd(it)
            }
        }

        @JvmStatic
        fun SplashFragment.initServices() {
            val onDetails = {}
            BillingConnector.fetchDetails(AppState.context, BillingProduct.Subscription, { onDetails() }, { onDetails() })
            BillingConnector.fetchDetails(AppState.context, BillingProduct.Lifetime, { onDetails() }, { onDetails() })

            val onHistoryError = { _: Exception -> }
            val onHistoryLoaded = { _: List<PurchaseHistoryRecord>? -> }
            val context = AppState.context
            val productType = ProductType.OneTime
            val manager = BillingManager.getInstance()
            val type = productType.value
            val callback = PurchaseHistoryCallback(onHistoryError, onHistoryLoaded)
            synchronized(manager) {
                val applicationContext = context.applicationContext
                BillingManager.log(applicationContext, "queryPurchaseHistory")
                manager.execute(applicationContext, QueryPurchaseHistoryTask(manager, type, applicationContext, callback))
            }

            AppState.context
            AppLog.logTagged(decode(""), IapLog.TAG)
            IapLog.queryProducts({}, {})

            // the splash ad is started once, by whichever callback comes first
            var adStarted = false
            IapLog.queryPurchases(true, {
                if (!adStarted) {
                    adStarted = true
                    showAdOrProceed()
                }
            }, {
                if (!adStarted) {
                    adStarted = true
                    showAdOrProceed()
                }
            })
        }

        @JvmStatic
        fun SplashFragment.runAfterMinDelay(action: () -> Unit) {
            val elapsed = System.currentTimeMillis() - startTime
            if (elapsed > MAX_WAIT_MS) action() else {
                val handler = binding?.rootView ?: return
                ViewExtensions.postDelayedCancelable(handler, MAX_WAIT_MS - elapsed) { action() }
            }
        }

        @JvmStatic
        fun SplashFragment.ConnectionLabel() =
            if (isPrimary) decode("") else decode("")
    }
}
