/*
 * Hosts the watch app's Compose UI and ties app-wide state to this activity's lifecycle. On
 * creation it shows the splash screen and gets the shared AppState. It then registers the
 * Bluetooth adapter receiver or re-points its listener, prepares a permission launcher and records
 * a splash event. Permissions, preferences and session reach HostContent through composition
 * locals. A new intent carrying a restart flag and group key opens MsgV2ListActivity. A
 * configuration change reapplies the locale wrapper, resuming on a Home route records a home
 * event, and destruction clears the session's navController only if it is this activity's own.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.ui

import analytics.Analytics
import app.common.LocaleHelper as LocaleUtil
import app.common.LogStore as FileLogger
import debugtools.DebugFlags as AppConfig
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavHostController
import bluetooth.BluetoothStateReceiver
import java.util.Objects
import locals.AppLocals
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController as BtFrame
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity
import state.ActivityResultListener
import state.AppState
import state.BluetoothStateListener
import state.PermissionHolder
import util.ActivityHelper
import util.AppContextHolder
import util.PrefsStore

class HostActivity : ComponentActivity() {
    /**
     * The shared AppState, cached so that composition and onDestroy use the same object.
     */
    private var session: AppState? = null

    /**
     * Set from outside. onResume reads it for analytics, and onDestroy compares it with the
     * session's controller.
     */
    var navController: NavHostController? = null

    /**
     * Wraps the base context with the localized one so resources follow the app's chosen language.
     * A null base is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        Objects.toString(newBase)
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(
                LocaleUtil.createLocalizedContext(newBase)
            )
        }
    }

    /**
     * Opens the message list for a group when the current intent asks for a restart. It is called
     * from onNewIntent after setIntent.
     */
    fun handleRestartIntent() {
        val restart = intent.getBooleanExtra(
            "action:reStart",
            false
        )
        val groupKey = intent.getStringExtra("groupKey")
        val message = "handleRestart:restart:${
            intent.getBooleanExtra(
                "action:reStart",
                false
            )
        },groupKey:$groupKey"
        if (AppConfig.enabled) {
            Log.e(
                "@@XX",
                message.toString()
            )
        }
        // File writes are serialized with other blocks that lock the same logger class. When no
        // application context is available, the write is skipped.
        synchronized(FileLogger::class.java) {
            val context = try {
                AppContextHolder.tryGet()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (context != null) {
                FileLogger.store(context, message)
            }
        }
        try {
            // Both conditions are required. For example, restart=true with groupKey="" does
            // nothing, and so does restart=false with groupKey="abc".
            if (restart && !groupKey.isNullOrEmpty()) {
                val intent = Intent(
                    this,
                    MsgV2ListActivity::class.java
                )

                intent.putExtra(
                    "groupKey",
                    groupKey
                )

                startActivity(intent)

                // The flags are cleared after launching, so another call on this same intent does
                // not open the list a second time.
                getIntent().apply {
                    removeExtra("action:reStart")
                    removeExtra("groupKey")
                }
            }

        } catch (t: Throwable) {
            // Launch errors are printed and swallowed, so the host activity stays up.
            t.toString()
            t.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash theme is handled
        // before the window is set up.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        if (AppConfig.enabled) {
            Log.e(
                "@@XX",
                "host onCreate"
            )
        }
        synchronized(FileLogger::class.java) {
            val context = try {
                AppContextHolder.tryGet()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (context != null) {
                FileLogger.store(context, "host onCreate")
            }
        }

        // WearApplication holds the AppState shared across the app, and this activity reuses it
        // rather than creating its own.
        val appState = WearApplication.InstanceHolder.getInstance()
        session = appState

        // The Bluetooth state receiver is registered once; later calls only swap its listener
        val btFrame = BtFrame.instance
        val listener = BluetoothStateListener(appState)
        val receiver = btFrame.watchStateReceiver
        if (receiver == null) {
            btFrame.watchStateReceiver = BluetoothStateReceiver(listener)
            // These are the Bluetooth adapter's state-change, scan-mode and discoverable actions.
            // The receiver is registered on the application, not on this activity.
            val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
            filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED")
            filter.addAction("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE")
            btFrame.application?.registerReceiver(btFrame.watchStateReceiver, filter)
        } else {
            receiver.listener = listener
        }
        val l = PermissionHolder()
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created here and stored in the PermissionHolder. Compose code can then launch it
        // later, and the results come back through ActivityResultListener.
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityResultListener(l)
        )
        l.launcher = launcher
        val prefs = ActivityHelper(this)

        // The analytics label is "new" when this stored flag is true and "old" otherwise.
        val isNewTime = PrefsStore.instance.getBoolean("sw_wear_first_time_start")

        Analytics.track(
            "w_splash",
            "w_splash_show",
            if (isNewTime) "new" else "old"
        )

        setContent {
            // on session not initiated
            if (session == null) {
                session = WearApplication.InstanceHolder.getInstance()
            }

            CompositionLocalProvider(
                AppLocals.permissions provides l,
                AppLocals.prefs provides prefs,
                AppLocals.session provides session!!
            ) {
                // HostContent gets the activity, the permission holder and the same flag that set
                // the splash label.
                HostContent(host = this@HostActivity, l, isNewTime)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleRestartIntent reads the activity's intent, so the new one replaces it first.
        setIntent(intent)
        if (AppConfig.enabled) {
            Log.e(
                "@@XX",
                "host onNewIntent"
            )
        }
        synchronized(FileLogger::class.java) {
            val context = try {
                AppContextHolder.tryGet()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (context != null) {
                FileLogger.store(context, "host onNewIntent")
            }
        }
        handleRestartIntent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.toString()
        // Passes the same locale wrapper used in attachBaseContext to the app-wide state, so that
        // it is applied again after the configuration change.
        app.common.AppState.updateContext(LocaleUtil::createLocalizedContext)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Returns early, with no event, while no controller or destination is present, for
            // example before navigation has been set up.
            val currentDestination = navController?.currentDestination ?: return

            // Matches by substring: a route "HomeScreen" counts, while a null route becomes "null"
            // and does not.
            if (currentDestination.route.toString().contains("Home")) {
                Analytics.track(
                    "w_home",
                    "w_home_show"
                )
            }

        } catch (t: Throwable) {
            t.printStackTrace()
            // Failures here are only logged and never rethrown.
            val message = "homeScreen onResume, report error:${t.message}"
            if (AppConfig.enabled) {
                Log.e(
                    "@@XX",
                    message.toString()
                )
            }
            synchronized(FileLogger::class.java) {
                val context = try {
                    AppContextHolder.tryGet()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (context != null) {
                    FileLogger.store(context, message)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        session?.let { s ->
            if (navController != null && s.navController == navController) {
                s.navController = null
            }
            session?.onDestroy()
        }

    }
}
