/*
 * Sets up process-wide services when the app starts. It initializes Firebase and Crashlytics,
 * turns off the debug flag, starts the file logger and analytics with a notification-sending
 * action hook, and gives the Bluetooth controller its context, adapter and notification resources.
 * A lazily created AppState sits in a companion field and is handed out by InstanceHolder. On any
 * configuration change the app restarts HostActivity in a new task.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient

import analytics.ActionListener
import analytics.Analytics
import analytics.GaManager
import analytics.NotificationSender
import analytics.TrackerConfig
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.common.LogStore as FileLogger
import app.ui.base.BaseApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import debugtools.DebugFlags as AppConfig
import debugtools.DebugFlags as TestSwitch
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController as BtFrame
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.HostActivity
import state.AppState
import util.AppContextHolder
import wearos.smart.watch.bt.sync.notifier.R

class WearApplication : BaseApplication() {

    companion object {
        @JvmField
        var instance: AppState? = null
    }

    object InstanceHolder {
        /**
         * Creates the AppState on the first call and returns that same object on later calls, as
         * long as the field is not set back to null.
         */
        @JvmStatic
        fun getInstance(): AppState {
            if (instance == null) {
                instance = AppState()
            }
            return instance!!
        }
    }

    override fun initialize() {
        // Each Firebase step has its own try, so a failure in initializeApp still lets Crashlytics
        // setup and the rest of initialize run; exceptions are only printed.
        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCrashlyticsCollectionEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // AppConfig and TestSwitch both alias DebugFlags, so this sets the flag that is logged
        // just below and copied into Analytics. With false, logEnabled becomes false and enabled
        // becomes true.
        AppConfig.enabled = false
        FileLogger.init(this)

        // GA
        val config = TrackerConfig()
        GaManager.getInstance().init(config)
        Log.e("@@GA", "initGA:testSwitch:" + TestSwitch.enabled)

        Analytics.actionLauncher = object : ActionListener {
            override fun onAction(application: Application, action: String, extra: String) {
                if (TextUtils.isEmpty("action")) {
                    NotificationSender.send(application, action, null)
                } else {
                    // The extra value is stored under the key "action", while the action string
                    // itself is passed as NotificationSender's second argument.
                    val data = Bundle()
                    data.putString("action", extra)
                    NotificationSender.send(application, action, data)
                }
            }

        }

        Analytics.logEnabled = TestSwitch.enabled
        // Sending is always the opposite of logging, as both read the same TestSwitch value.
        Analytics.enabled = !TestSwitch.enabled

        val btFrame = BtFrame.instance
        val appContext = AppContextHolder.get()
        btFrame.application = appContext
        // The adapter is assigned only when the system service is a BluetoothManager; otherwise
        // btFrame.bluetoothAdapter keeps its previous value.
        appContext.getSystemService(Context.BLUETOOTH_SERVICE).let {
            if (it is BluetoothManager) {
                it.adapter
            } else {
                null
            }
        }?.let { btFrame.bluetoothAdapter = it }
        // The small icon and mini layout are set on the controller; API 31 and later get the _s
        // layout variant, older versions get the plain one.
        BtFrame.instance.iconResId = R.mipmap.ic_notification_small
        BtFrame.instance.layoutResId = if (Build.VERSION.SDK_INT >= 31) {
            R.layout.view_notification_mini_s
        } else {
            R.layout.view_notification_mini
        }

    }

    /**
     * Every configuration change relaunches HostActivity with NEW_TASK plus CLEAR_TASK, which
     * drops the existing task and starts a fresh one. NEW_TASK is required because the context
     * used here is not an Activity. runCatching keeps a failed launch from crashing the app; the
     * error is only printed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            // Prefers getOrNull and falls back to get() only when that returns null.
            val context = AppContextHolder.getOrNull() ?: AppContextHolder.get()
            val intent = Intent(context, HostActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }.onFailure {
            it.printStackTrace()
            it.message
        }
    }
}
