package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.common.AppLog
import app.dialog.FeedbackThanksDialog
import app.feedback.FeedbackSender
import app.photos.PhotoAdapter
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import wearos.smart.watch.bt.sync.notifier.R
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class FeedbackActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun nothingSentYet() {
        FeedbackActivity.sent = false
        FeedbackSender.executor = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun feedback(intent: Intent = Intent(app, FeedbackActivity::class.java)): FeedbackActivity =
        Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()

    private fun tickReason(screen: FeedbackActivity, index: Int) {
        screen.binding!!.bottomRecyclerView.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    private fun photos(screen: FeedbackActivity) = screen.binding!!.topRecyclerView.adapter as PhotoAdapter

    /** The view [id] of the photo list's row at [position], scrolled into sight. */
    private fun photoView(screen: FeedbackActivity, position: Int, id: Int): View {
        val list = screen.binding!!.topRecyclerView
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Taps the add tile and answers the picker with an image the test wrote. */
    private fun addPhoto(screen: FeedbackActivity) {
        photoView(screen, photos(screen).itemCount - 1, R.id.iv_photo).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val image = File(app.cacheDir, "picked.jpg")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
    }

    /** Taps Send and lets the sender's thread zip the files; returns the mail started, if any. */
    private fun send(screen: FeedbackActivity): Intent? {
        screen.binding!!.shapeTextView.performClick()
        FeedbackSender.executor?.run {
            shutdown()
            awaitTermination(10, TimeUnit.SECONDS)
        }
        idle()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun feedbackFromTheRatePromptIsMailedAndTheHostThanks() {
        AppLog.logAndPersist("connection dropped")
        val provider = app.packageManager.getProviderInfo(ComponentName(app, FileProvider::class.java), PackageManager.GET_META_DATA)
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup()
        RateUsLogic.startFeedback(host.get(), "")
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, opened.component?.className)
        host.pause().stop()

        val screen = feedback(opened)
        tickReason(screen, 4)
        screen.binding!!.editText.setText("works!")
        addPhoto(screen)
        val mail = send(screen)!!

        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        val attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(1, attached.size)
        assertEquals("content", attached[0].scheme)
        val entries = ZipInputStream(app.contentResolver.openInputStream(attached[0])).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertEquals(2, entries.size)
        assertTrue(entries.contains("app.log"))
        assertTrue(entries.any { it.startsWith("feedback_") && it.endsWith(".jpg") })
        assertTrue(screen.isFinishing)

        host.start().resume()
        assertTrue(ShadowDialog.getLatestDialog() is FeedbackThanksDialog)
    }

    @Test
    fun sendIsDisabledUnderSixCharacters() {
        val screen = feedback()
        val sendButton = screen.binding!!.shapeTextView
        assertFalse(sendButton.isEnabled)
        screen.binding!!.editText.setText("12345")
        assertFalse(sendButton.isEnabled)
        screen.binding!!.editText.setText("123456")
        assertTrue(sendButton.isEnabled)
    }

    @Test
    fun withNoReasonTheHintShowsAndNothingIsSent() {
        val screen = feedback()
        screen.binding!!.editText.setText("works well")
        assertEquals(View.GONE, screen.binding!!.titleText.visibility)
        assertNull(send(screen))
        assertEquals(View.VISIBLE, screen.binding!!.titleText.visibility)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun sixPhotosHideTheAddTileAndRemovingOneRestoresIt() {
        val screen = feedback()
        repeat(6) { addPhoto(screen) }
        assertEquals(6, photos(screen).itemCount)
        assertFalse(photos(screen).showAddButton)

        photoView(screen, 0, R.id.iv_delete).performClick()
        idle()
        assertEquals(5, screen.controller.photoPaths.size)
        assertEquals(6, photos(screen).itemCount)
        assertTrue(photos(screen).showAddButton)
    }

    @Test
    fun withNoMailAppTheScreenStays() {
        shadowOf(app).checkActivities(true)
        val screen = feedback()
        tickReason(screen, 0)
        screen.binding!!.editText.setText("cannot connect")
        assertNull(send(screen))
        assertTrue(File(app.filesDir, "data.zip").exists())
        assertFalse(screen.isFinishing)
        assertFalse(FeedbackActivity.sent)
    }
}
