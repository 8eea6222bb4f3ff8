package start

import android.app.Application
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The phone's part at process start, for every test and try (robolectric.properties): on a phone, WorkManager's startup
 * provider initialises it before the app's own onCreate runs; Robolectric starts no provider first. So the framework's
 * Application.onCreate, which the app calls first, sets up a test WorkManager (due work runs through its test driver).
 */
@Implements(Application::class)
class ShadowStartupApplication : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application)
    }
}
