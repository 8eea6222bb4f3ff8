package guard

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import app.install.DeviceUtils

/** Tells whether the app runs in an environment it does not trust: debugged, debuggable or on an emulator. */
class EnvironmentGuard {
    companion object {
        @JvmStatic
        fun check(context: Context): Boolean =
            Debug.isDebuggerConnected() ||
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 ||
                DeviceUtils.isEmulator()
    }
}
