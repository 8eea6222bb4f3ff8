package smartwatch.bt.sync.notifier.wearos.appclient.common

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.common.MmkvStore
import app.config2.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashActivity

@RunWith(RobolectricTestRunner::class)
class ReminderInstallWorkerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** The app in the background, as after a fresh install, with the remote reminder flag on and the permission granted. */
    @Before
    fun inBackground() {
        MmkvStore.getMmkv().clearAll()
        RemoteConfig.values["flag_nine"] = "true"
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        process.currentState = Lifecycle.State.CREATED
    }

    @After
    fun flagOff() {
        RemoteConfig.values.remove("flag_nine")
        process.currentState = Lifecycle.State.CREATED
    }

    private fun reminderWork(): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(ReminderInstallWorker::class.java.simpleName).get().single()

    /** Runs the reminder as the scheduler does once its period has passed. */
    private fun runReminder() {
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(reminderWork().id)
    }

    @Test
    fun appStartEnqueuesThePeriodicReminder() {
        val work = reminderWork()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, work.periodicityInfo?.repeatIntervalMillis)
    }

    @Test
    fun inTheBackgroundTheReminderOpensTheLauncher() {
        runReminder()
        val notification = shadowOf(notifications).getNotification(1000)
        assertEquals("AlarmTaskID", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(1000, tap.getIntExtra("eventCode", 0))
        assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(SplashActivity::class.java.name, app.packageManager.queryIntentActivities(tap, 0).single().activityInfo.name)
    }

    @Test
    fun noReminderInFrontWithoutPermissionOrWithTheFlagOff() {
        process.currentState = Lifecycle.State.STARTED
        runReminder()
        assertNull(shadowOf(notifications).getNotification(1000))

        process.currentState = Lifecycle.State.CREATED
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runReminder()
        assertNull(shadowOf(notifications).getNotification(1000))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        RemoteConfig.values.remove("flag_nine")
        runReminder()
        assertNull(shadowOf(notifications).getNotification(1000))
    }
}
