package app.bluetooth.sync

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.fragment.app.Fragment
import ads.AdState
import androidx.activity.result.contract.ActivityResultContracts
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import util.ListenerCache
import util.StringDecoder
import java.util.HashSet

class PermissionUtils {
    companion object {
        @JvmField
        val permissionsApi31Primary = StringDecoder.decode("")
        @JvmField
        val permissionsApi31Secondary = StringDecoder.decode("")
        @JvmField
        val permissionsApi31Tertiary = StringDecoder.decode("")
        @JvmField
        val permissionsLegacyPrimary = StringDecoder.decode("")
        @JvmField
        val permissionsLegacySecondary = StringDecoder.decode("")

        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        /**
         * Checks if the environment (Location, Permissions, Notifications, Bluetooth) is ready.
         */
        @JvmStatic
        fun isEnvironmentReady(context: Context?): Boolean {
            if (context == null) return false
            val hasLocationOk = isAndroid12OrLater() || isLocationEnabled(context)
            if (!hasLocationOk) return false

            if (!hasAllPermissions(context)) return false
            if (!isNotificationListenerEnabled(context)) return false

            if (!BluetoothController.instance.isBluetoothEnabled) return false

            return true
        }

        /**
         * Registers an [ActivityResultLauncher] for requesting permissions.
         */
        @JvmStatic
        fun registerPermissionLauncher(caller: ActivityResultCaller): PermissionRequester {
            val requester = PermissionRequester()
            val launcher = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(requester))
            requester.launcher = launcher
            return requester
        }

        // region Permission Logic

        /**
         * Returns required permissions based on Android version.
         */
        @JvmStatic
        fun getRequiredPermissions(): Array<String> {
            return if (isAndroid12OrLater()) {
                arrayOf(permissionsApi31Primary, permissionsApi31Secondary, permissionsApi31Tertiary)
            } else {
                arrayOf(permissionsLegacyPrimary, permissionsLegacySecondary)
            }
        }

        /**
         * Starts the activity for the encoded intent action from [fragment]; failures are ignored.
         */
        @JvmStatic
        fun startActionActivity(fragment: Fragment?) {
            runCatching {
                AdState.markExternalLaunch()
                fragment?.startActivity(Intent(StringDecoder.decode("")))
            }
        }

        // endregion

        // region Checkers

        @JvmStatic
        fun hasAllPermissions(context: Context?): Boolean {
            if (context == null) return true
            for (perm in getRequiredPermissions()) {
                if (!hasPermission(context, perm)) return false
            }
            return true
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun isAndroid12OrLater(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        }

        @JvmStatic
        fun isLocationEnabled(context: Context?): Boolean {
            if (context == null) return true
            return try {
                val lm = context.getSystemService(StringDecoder.decode("")) as LocationManager
                lm.isProviderEnabled(StringDecoder.decode("")) || lm.isProviderEnabled(StringDecoder.decode(""))
            } catch (e: Throwable) {
                true
            }
        }

        @JvmStatic
        fun isNotificationListenerEnabled(context: Context?): Boolean {
            if (context == null) return false
            val enabledListeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            synchronized(ListenerCache.lock) {
                if (enabledListeners != null && !enabledListeners.equals(ListenerCache.cachedString)) {
                    val split = enabledListeners.split(":")
                    val packages = HashSet<String>(split.size)
                    for (listener in split) {
                        val cn = ComponentName.unflattenFromString(listener)
                        if (cn != null) packages.add(cn.packageName)
                    }
                    ListenerCache.cachedPackages = packages
                    ListenerCache.cachedString = enabledListeners
                }
                return ListenerCache.cachedPackages.contains(context.packageName)
            }
        }

        /** Opens the system screen where the app is given notification access. */
        @JvmStatic
        fun openNotificationSettings(context: Context) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { context.startActivity(intent) }.onFailure { it.printStackTrace() }
        }

        @JvmStatic
        fun shouldRequestPermissions(activity: Activity, permissions: Array<String>): Boolean {
            for (perm in permissions) {
                // Below API 33 the notification permission does not exist and is skipped
                if (!BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", perm)) {
                    continue
                }
                if (!hasPermission(activity, perm)) {
                    return true
                }
            }
            return false
        }

        class PermissionRequester {
            var launcher: ActivityResultLauncher<Array<String>>? = null
            lateinit var grantedCallback: () -> Unit
            lateinit var deniedCallback: (Array<String>) -> Unit

            /**
             * Requests [permissions] from the user.
             */
            fun requestPermissions(
                permissions: Array<String>,
                onGranted: () -> Unit,
                onDenied: (Array<String>) -> Unit
            ) {
                grantedCallback = onGranted
                deniedCallback = onDenied
                val runCatching = runCatching {
                    AdState.markExternalLaunch()
                    launcher?.launch(
                        permissions
                    )
                }
                runCatching.onFailure {
                    it.printStackTrace()
                }
            }

        }

        // endregion
    }
}
