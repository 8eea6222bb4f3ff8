/*
 * Packs many deferred actions into one Runnable type: kind picks the action that run performs on
 * target. Kinds 0 through 22 each have their own branch, and any other kind treats target as a
 * no-argument function. Several branches check a flag first, so a repeated run does nothing:
 * closed image resources, released session references, and a countdown that is already closed.
 */
package app.tasks2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.amplifyframework.storage.s3.operation.AWSS3StorageDownloadFileOperation
import com.amplifyframework.storage.s3.operation.AWSS3StoragePathDownloadFileOperation
import com.amplifyframework.storage.s3.operation.AWSS3StoragePathUploadInputStreamOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadFileOperation
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import app.ads.AdState
import app.common.AppState
import app.config2.RemoteConfig
import app.databinding.PagerScreenBinding
import app.dialog.ReminderInstallDialog
import app.player.VideoPlayerView
import camera.CaptureTask
import latch.CountdownTask
import loader.RetryLoader
import pending.PendingResult
import playback.PlaybackPeriod
import session.SessionManager
import smartwatch.bt.sync.notifier.wearos.appclient.R
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity
import support.SurfaceProcessor
import support.TaskDispatcher
import sync.SyncScheduler
import util.StringDecoder
import video.VideoSurfaceView

class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.n_2).a()
            1 -> (target as PendingResult.Completer).complete(null)
            2 -> (target as SurfaceProcessor).let {
                val app = it
                // The lock covers both the isClosed check and setting it, so concurrent runs close
                // the reader, surface and output only once.
                synchronized(it.lock) {
                    if (!app.isClosed) {
                        app.imageReader.clearListener()
                        app.imageReader.close()
                        app.surface.release()
                        app.outputSurface.close()
                        app.isClosed = true
                    }
                }
            }
            3 -> (target as CaptureTask).execute()
            6 -> AWSS3StoragePathDownloadFileOperation.c(target as AWSS3StoragePathDownloadFileOperation)
            11 -> (target as CountdownTask).let {
                val latch = it
                // Each run takes one off remaining. At exactly zero the latch completes; below
                // zero it stores an IllegalStateException as the failure instead. For example,
                // with remaining at 1 the first run completes the latch, and a second run, if
                // closed is still false, drops it to -1 and stores the failure. The nested lock on
                // the same object does not block, because JVM monitors are reentrant.
                synchronized(it.lock) {
                    if (!latch.closed) {
                        latch.remaining--
                        val newLatchValue = latch.remaining
                        if (newLatchValue <= 0) {
                            if (newLatchValue < 0) {
                                IllegalStateException()
                                    .let {
                                        synchronized(latch.lock) {
                                            latch.failure = it
                                        }
                                    }
                            } else {
                                latch.complete()
                            }
                        }
                    }
                }
            }
            4 -> (target as View).let {
                (it.context.getSystemService(Context.INPUT_METHOD_SERVICE)!! as InputMethodManager).showSoftInput(it, 0)
            }
            5 -> AWSS3StorageDownloadFileOperation.b(target as AWSS3StorageDownloadFileOperation)
            7 -> AWSS3StoragePathUploadInputStreamOperation.b(target as AWSS3StoragePathUploadInputStreamOperation)
            8 -> AWSS3StorageUploadFileOperation.c(target as AWSS3StorageUploadFileOperation)
            9 -> (target as SyncScheduler).let {
                val scheduler = it
                // The follow-up work runs on the scheduler's executor as a TaskDispatcher of kind
                // 2, not on the calling thread.
                scheduler.executor.execute(TaskDispatcher(scheduler, 2))
            }
            10 -> (target as SessionManager.SessionReference).let { reference ->
                if (!reference.released) {
                    reference.session?.release(reference.dispatcher)
                    reference.manager.references.remove(reference)
                    reference.released = true
                }
            }
            12 -> (target as DashMediaSource).B()
            13 -> (target as PlaybackPeriod).let {
                val source = it
                // released is set before onStateChanged, so the state handler already sees the
                // period as released.
                source.released = true
                source.onStateChanged()
            }
            14 -> com.google.android.exoplayer2.source.rtsp.f_2.a(target as com.google.android.exoplayer2.source.rtsp.f_2)
            15 -> (target as SsMediaSource).y()
            16 -> (target as com.google.android.exoplayer2.ui.d_2).p()
            17 -> (target as VideoSurfaceView).let {
                val view = it
                // Listeners hear about the release only when a surface exists, and before it is
                // released. Nulling both fields afterwards keeps a later run from releasing them
                // again.
                it.surface?.let { _ ->
                    view.listeners.forEach { surfaceTest ->
                        surfaceTest.onSurfaceReleased()
                    }
                }
                view.surfaceTexture?.release()
                view.surface?.release()
                view.surfaceTexture = null
                view.surface = null
            }
            18 -> (target as RetryLoader).let { bufferedSink ->
                bufferedSink.attempts++
                RetryLoader.load(bufferedSink, bufferedSink.source, false, true, 6)
            }
            19 -> (target as HomeActivity).let {
                // The show counter resets on every run; the install reminder dialog is shown only
                // when the remote flag is set.
                AdState.showCount = 0
                if (RemoteConfig.isFlagTen()) {
                    ReminderInstallDialog(0).show(it.supportFragmentManager, StringDecoder.decode("IWUZaRxkDHI6by5uFXQObAtEWGFeb2c="))
                }
            }
            20 -> (target as Activity).let {
                // The activity leaves the shared list before finishing, so the list no longer
                // holds it once finish runs.
                AppState.activities.remove(it)
                it.finish()
            }
            21 -> (target as PermissionGuideActivity).let {
                (it.binding as PagerScreenBinding?)?.let { pagerScreenBinding ->
                    pagerScreenBinding.tabTitle?.setText(R.string.permission_later)
                }
            }
            22 -> (target as VideoPlayerView).let {
                // retryTask is cleared before rewind, so it is already null while rewind runs.
                it.retryTask = null
                it.rewind()
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
