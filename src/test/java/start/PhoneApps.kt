package start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Other apps on the phone's launcher, for the start command and the tests: three, each with its label. */
object PhoneApps {
    /** Package to label, in the order they are installed (not by name). */
    val launcher = linkedMapOf(
        "com.example.messenger" to "Messenger",
        "com.example.bank" to "Bank",
        "com.example.calendar" to "Calendar",
    )

    fun install() {
        val pm = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        for ((pkg, label) in launcher) {
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            val main = ComponentName(pkg, "$pkg.MainActivity")
            pm.addActivityIfNotPresent(main)
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }
}
