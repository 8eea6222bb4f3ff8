package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsPlugin
import app.common.LocaleHelper
import app.common.PrefsWrapper
import app.config2.RemoteConfig
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import referrer.ReferrerParams
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LanguagePickerActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A first run: no language saved, no analytics properties, no referrer. */
    @Before
    fun firstRun() {
        AnalyticsPlugin.userProperties.clear()
        ReferrerParams.params.clear()
        ReferrerParams.callback = null
        PrefsWrapper.putString("", "")
        ShadowSignatureGuard.reset()
    }

    /** The picker as the splash opens it on a first run. */
    private fun pickerFromSplash(): LanguagePickerActivity {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LanguagePickerActivity::class.java.name, next.component?.className)
        return picker(next)
    }

    /** Makes the picker with its banner colour, a remote setting under a hidden key, handed in. */
    private fun picker(intent: Intent): LanguagePickerActivity {
        RemoteConfig.values[""] = "#1A1A1A"
        try {
            return Robolectric.buildActivity(LanguagePickerActivity::class.java, intent).setup().get()
        } finally {
            RemoteConfig.values.remove("")
        }
    }

    private fun confirm(picker: LanguagePickerActivity): Intent? {
        picker.findViewById<View>(R.id.flSelect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(picker).nextStartedActivity
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun pickedLanguageIsSavedAppliedAndWelcomeOpens() {
        val picker = pickerFromSplash()
        assertTrue(ShadowSignatureGuard.failures > 0)
        val list = picker.findViewById<RecyclerView>(R.id.lanList)
        val german = LocaleHelper.SUPPORTED_LOCALES.indexOfFirst { it.tag == "de" }
        list.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(german)!!.itemView.findViewById<View>(R.id.rootView).isSelected)

        val next = confirm(picker)
        assertEquals(WelcomeActivity::class.java.name, next?.component?.className)
        assertTrue(picker.isFinishing)
        assertEquals("de", LocaleHelper.savedLanguage)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        assertEquals("de", welcome.resources.configuration.locales[0].language)
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun confirmWithNothingPickedGoesOnWithoutSaving() {
        val next = confirm(picker(Intent(app, LanguagePickerActivity::class.java)))
        assertEquals(WelcomeActivity::class.java.name, next?.component?.className)
        assertEquals("", LocaleHelper.savedLanguage)
    }

    @Test
    fun withoutTheShadowTheCheckStopsThePicker() {
        assertThrows(SecurityException::class.java) { picker(Intent(app, LanguagePickerActivity::class.java)) }
    }
}
