package app.util

import android.content.Context
import android.content.Intent
import wearos.smart.watch.bt.sync.notifier.R

/** App-wide helpers. */
object AppUtils {
    /** Tag that the app's events carry: the app's version name, once [initEventTag] has run. */
    var eventTag = ""

    fun initEventTag(context: Context) {
        eventTag = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun startActivity(context: Context, target: Class<*>) = context.startActivity(Intent(context, target))

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Attributes of the uikit SafeAreaLayout, SafeAreaConstraintLayout and RotatingImageView. */
    val allAreaBgAttrs: IntArray = R.styleable.SafeAreaLayout
    val allAreaAttrs: IntArray = R.styleable.SafeAreaConstraintLayout
    val rotationAttrs: IntArray = R.styleable.RotatingImageView
}
