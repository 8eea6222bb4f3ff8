package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.splash.SplashFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherShowsSplashFragmentOrTheCheckDialog() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val splashShown = activity.supportFragmentManager.fragments.any { it is SplashFragment && it.isAdded }
        val checkDialog = ShadowDialog.getLatestDialog() as? AlertDialog
        assertTrue(splashShown || (checkDialog != null && checkDialog.isShowing))
    }
}
