package environment

import android.content.Context
import android.os.Process

/**
 * Detects a virtual (app-cloning) environment: one whose data directory is not the app's own under
 * /data/data or /data/user/<user>, the paths Android gives an installed app.
 */
object EnvironmentCheck {

    fun isDetected(context: Context): Boolean {
        val dataDir = context.applicationInfo.dataDir ?: return true
        val pkg = context.packageName
        val user = Process.myUid() / 100000
        return dataDir != "/data/data/$pkg" && dataDir != "/data/user/$user/$pkg"
    }

    /** Whether the app may run in the detected environment: only when it runs as the package the system installed. */
    fun isPermitted(context: Context): Boolean =
        context.packageManager.getNameForUid(Process.myUid()) == context.packageName
}
