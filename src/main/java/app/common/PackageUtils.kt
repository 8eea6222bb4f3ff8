package app.common

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import java.util.concurrent.CopyOnWriteArrayList

/** Facts about the device and the installed packages. */
object PackageUtils {
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The activities the launcher shows, one per app; with [excludeSelf], this app's own left out. */
    @JvmStatic
    fun getLaunchableActivities(context: Context, excludeSelf: Boolean): CopyOnWriteArrayList<ResolveInfo> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = context.packageManager.queryIntentActivities(launcher, 0)
            .filter { !excludeSelf || it.activityInfo.packageName != context.packageName }
            .distinctBy { it.activityInfo.packageName }
        return CopyOnWriteArrayList(activities)
    }

    @JvmStatic
    fun getAppLabel(pm: PackageManager, info: ActivityInfo): String = info.applicationInfo.loadLabel(pm).toString()

    @JvmStatic
    fun getAppIcon(pm: PackageManager, packageName: String): Drawable? =
        runCatching { pm.getApplicationIcon(packageName) }.getOrNull()
}
