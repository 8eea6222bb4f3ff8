package smartwatch.bt.sync.notifier.wearos.appclient

import analytics.EventTracker
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.AppHelpers.Companion.isBuildTimeAhead
import androidx.annotation.Keep
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.ui.base.BaseApplication
import bridge.ActionChannelApi
import app.analytics.ActivityTracker
import app.analytics.AnalyticsClient
import app.analytics.AnalyticsPlugin
import bridge.MainChannelApi
import bridge.ReferrerCallback
import bridge.StatusChannelApi
import callbacks.ActionMessageHandler
import callbacks.ApiRequestHandler
import callbacks.SharedCallback
import channels.ApiCallHandler
import channels.StatusCallHandler
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import config.RemoteConfig
import app.bluetooth.sync.ConnectionManager
import engineconfig.FlutterConfig
import gate.CrashlyticsGate
import globals.StartupGlobals
import app.guard.CrashHandler
import guard.EnvironmentGuard
import handlers.HostMessageHandler
import handlers.HostReplyHandler
import handlers.StatusMessageHandler
import handlers.StatusQueryHandler
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import app.common.AppLog
import app.common.LogSink
import app.common.LogStore
import app.common.Logger
import messaging.ApiInvokeHandler
import app.permission.PermissionHolder
import app.permission.PermissionManager
import push.TokenListener
import app.install.InstallReferrerListener
import referrer.ReferrerParams
import app.install.ReferrerStore
import ads.banner.AdditionalEventFields
import ads.banner.PermissionGuard
import ads.banner.SubscriptionReporter
import app.util.AppUtils
import setup.SetupRegistry
import smartwatch.bt.sync.notifier.wearos.ad.base.ADLifecycleHandlerV2
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.common.ReminderInstallWorker
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import smartwatch.bt.sync.notifier.wearos.common.utils.ForegroundLifecycleObserver
import startup.StartupManager
import tracking.TrackingOptions
import util.ApiTaskHandler
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import java.util.concurrent.TimeUnit

/**
 * Title: App
 * Package: smartwatch.bt.sync.notifier.wearos.appclient
 */
class App : BaseApplication() {

    var flutterReady = false

    @Keep
    fun mzNightModeUseOf(): Int {
        return 0
    }

    override fun initApp() {
        StringDecoder.decode("")
        try {
            FirebaseApp.initializeApp(this)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        super.initApp()
        instance = this

        val startupCallback = SharedCallback(16)
        // Create the startup manager singleton on first use
        synchronized(StartupManager::class.java) {
            if (StartupManager.instance == null) {
                StartupManager.instance = StartupManager()
            }
        }

        val isApkTooSmall = try {
            RemoteConfig.getInstance().getConfig().id == -1L || RemoteConfig.getInstance().getConfig().count == 0
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }

        StartupGlobals.startup = lazy(startupCallback)
        if (isApkTooSmall) {
            AppUtils.initEventTag(this)
        }

        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        LogStore.init(this)

        // Apply configs
        applyLoggingConfig()
        SetupRegistry.guard = EnvironmentGuard()
        applyCrashlyticsGate()
        applyEventIntegrations()

        // Initialize lifecycle handler
        val ad: ADLifecycleHandlerV2 = ADLifecycleHandlerV2
        StringDecoder.decode("")
        ProcessLifecycleOwner.get().lifecycle.addObserver(ad)
        registerActivityLifecycleCallbacks(ad)

        // The reminder notification, posted by periodic work only while the app is not in front
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundLifecycleObserver())
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            ReminderInstallWorker::class.java.simpleName,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                ReminderInstallWorker::class.java,
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                TimeUnit.MILLISECONDS
            ).build()
        )

        // Route event logging through EventSender
        StringDecoder.decode("")
        Logger.remoteSink = EventSender
        Logger.remoteEnabled = true
        Logger.debugEnabled = false

        keySuffix()
        setupBluetooth()
        appModule = ConnectionManager()

        //Bluetooth Foreground Notification
        BluetoothController.instance.iconResId = R.mipmap.ic_notification_compact
        BluetoothController.instance.layoutResId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                R.layout.view_notification_mini_s
            else
                R.layout.view_notification_mini

        StringDecoder.decode("")
        EnvironmentGuard.check(this)
        // Initialize subscription
        if (!EnvironmentGuard.check(this))
            SubscriptionReporter.logStartAsync(this)
        else
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

        // Request the FCM token
        runCatching {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenListener())
        }
        EventTracker.settings.extraFields = AdditionalEventFields
    }

    private fun setupBluetooth() {
        // Get the lazy-initialized controller and configure it
        val controller = BluetoothController.instance
        controller.application = this

        val manager = getSystemService(StringDecoder.decode("")) as? BluetoothManager
        val adapter = manager?.adapter
        adapter?.let {
            controller.bluetoothAdapter = it
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    private fun keySuffix() {
        val p: PermissionManager = PermissionManager.getInstance()
        val suffix = StringDecoder.decode("")
        PermissionHolder.getInstance().payload = null
        p.keySuffix = suffix
    }

    private fun applyCrashlyticsGate() {
        StringDecoder.decode("")
        CrashlyticsGate.enabled = !isBuildTimeAhead()
    }

    private fun applyEventIntegrations() {
        StringDecoder.verbose = false
        val tag = StringDecoder.decode("")
        AppLog.logTagged(StringDecoder.decode("") + System.currentTimeMillis(), tag)

        RateUsLogic.shouldShowDialog = false
        PermissionGuard.serviceRunning = false
        PermissionGuard.permissionAsked = false
        val guardTag = StringDecoder.decode("")
        AppLog.logTagged(StringDecoder.decode("") + "false", guardTag)
    }

    private fun applyLoggingConfig() {
        AppLog.enabled = false
        AppLog.listener = CrashLogger
    }

    object EventSender : LogSink {
        override fun log(context: Application?, eventName: String, paramName: String, paramValue: String) {
            StringDecoder.decode("")
            if (TextUtils.isEmpty(paramName)) EventTracker.logEvent(context, eventName, null, true)
            else {
                val bundle = Bundle()
                bundle.putString(paramName, paramValue)
                EventTracker.logEvent(context, eventName, bundle, true)
            }
        }
    }


    object CrashLogger : Function1<String, kotlin.Unit> {
        override fun invoke(t: String) {
            runCatching {
                FirebaseCrashlytics.getInstance().log(t)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    var appInfoList: List<AppInfoSimpleSnapshot>? = null

    object DefaultConfigProvider : Function0<Any> {
        override fun invoke(): Any {
            return TrackingOptions(0)
        }
    }

    companion object {

        lateinit var instance: App

        var appModule: ConnectionManager? = null

    }



    fun initFlutterEngine() {

        if (flutterReady){
            val log = AppLog.enabled
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }

        val services = FlutterConfig.dartArgs
        val callback = FlutterConfig.callback
        StringDecoder.decode("")
        AnalyticsPlugin.application = this

        // Initializing Flutter engine
        val flutterEngine   = FlutterEngine(this)
        val appBundlePath   = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        val entrypointName  = StringDecoder.decode("")
        val dartEntrypoint  = DartExecutor.DartEntrypoint(appBundlePath, entrypointName)
        StringDecoder.decode("")

        // Restoring the stored install referrer, or requesting it if missing
        try {
            val appContext = applicationContext
            ReferrerStore.status = ReferrerStore.prefs(appContext).getInt(StringDecoder.decode(""), -1)
            val string = ReferrerStore.prefs(appContext).getString(StringDecoder.decode(""), "")
            ReferrerStore.referrer = string ?: ""
            ReferrerParams.params[StringDecoder.decode("")] = ReferrerStore.referrer
            ReferrerStore.sync(appContext)
            if (ReferrerStore.status == -1 || ReferrerStore.referrer.isEmpty()) {
                val client = InstallReferrerClient.newBuilder(appContext).build()
                client.startConnection(InstallReferrerListener(client, appContext))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ReferrerParams.callback = ReferrerCallback

        val functions  = services.toMutableList()

        StringDecoder.decode("")

        // Determining the app signature
        val appSignature =
            try {
                val signatures = packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    .signatures!!
                if (signatures.isNotEmpty()) {
                    signatures[0].hashCode().toString()
                } else {
                    StringDecoder.decode("")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                StringDecoder.decode("")
            }

        functions.add(appSignature)

        //Executing the Dart code
        flutterEngine.dartExecutor.executeDartEntrypoint(dartEntrypoint, functions)

        // Initializing the Analytics plugin with Dart engine
        AnalyticsPlugin.engine = flutterEngine
        AnalyticsPlugin.config = callback

        // Initializing the method channel
        StringDecoder.decode("")
        val handler  = AnalyticsClient(flutterEngine.dartExecutor)
        AnalyticsPlugin.handler = handler
        StringDecoder.decode("")

        //Setting up activity lifecycle callbacks
        registerActivityLifecycleCallbacks(ActivityTracker(handler))

        val engine          = AnalyticsPlugin.engine
        val binaryMessenger = engine?.dartExecutor
        if (binaryMessenger != null) {
            // Registering the message handlers on the Dart side channels
            val api = AnalyticsPlugin.AnalyticsHandler
            StringDecoder.decode("")
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                MainChannelApi.codec,
                null
            ).setMessageHandler(HostMessageHandler(api, 10))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                MainChannelApi.codec,
                null
            ).setMessageHandler(HostReplyHandler(api, 9))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                MainChannelApi.codec,
                null
            ).setMessageHandler(ApiCallHandler(api, 5))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                MainChannelApi.codec,
                null
            ).setMessageHandler(ApiRequestHandler(api, 10))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                MainChannelApi.codec,
                null
            ).setMessageHandler(ApiTaskHandler(api, 8))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                MainChannelApi.codec,
                null
            ).setMessageHandler(ApiInvokeHandler(api, 6))

            StringDecoder.decode("")
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                StatusChannelApi.codec,
                null
            ).setMessageHandler(StatusMessageHandler(13))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                StatusChannelApi.codec,
                null
            ).setMessageHandler(StatusQueryHandler(11))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                StatusChannelApi.codec,
                null
            ).setMessageHandler(StatusCallHandler(6))

            StringDecoder.decode("")
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                ActionChannelApi.codec,
                null
            ).setMessageHandler(ActionMessageHandler(13))
            BasicMessageChannel(
                binaryMessenger,
                StringDecoder.decode(""),
                ActionChannelApi.codec,
                null
            ).setMessageHandler(SharedCallback(15))
        }

        flutterReady = true  // mark as launched
        val log = AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
    }
}
