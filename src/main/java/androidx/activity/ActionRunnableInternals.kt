package androidx.activity

import android.animation.ValueAnimator
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.DeferredAction
import androidx.lifecycle.ComputableLiveData
import anim.AnimatorUpdateAction
import app.databinding.DevicesSearchResultBinding
import binding.LanguagePickerBinding
import app.databinding.MainScreenBinding
import app.databinding.PagerScreenBinding
import camera.Camera2CameraImpl
import camera.SynchronizedCaptureSession
import camera.SynchronizedCaptureSessionImpl
import com.amplifyframework.storage.s3.operation.AWSS3StorageDownloadFileOperation
import com.amplifyframework.storage.s3.operation.AWSS3StoragePathDownloadFileOperation
import com.amplifyframework.storage.s3.operation.AWSS3StoragePathUploadInputStreamOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadInputStreamOperation
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod
import com.google.android.exoplayer2.ui.DefaultTimeBar
import dimen.DimenScaler
import future.CancellableFuture
import graphics.IconDrawable
import media.ProgressiveMediaPeriod
import player.AnimatorUpdateCallback
import player.ControlViewLayoutManager
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity
import state.ConnectState
import app.view.ext.ViewExtensions
import wearos.smart.watch.bt.sync.notifier.R

// Library-internal branches of ActionRunnable.run() (0-16), moved out of ActionRunnable.kt verbatim, and the
// app branches 19 (search: header animation; needs DevicesSearchResultBinding.headerView and the update listeners
// anim.AnimatorUpdateAction and player.AnimatorUpdateCallback, which the first commit lacks under any name) and 20
// (Home: needs MainScreenBinding.contentLayout, HomeActivity.controller() and ViewExtensions.attachTo, whose
// controller the first commit lacks under any name). Branches 18, 21 and else are in ActionRunnable.kt; this file
// stays out of the build.

            0 -> (target as OnBackPressedDispatcher).onBackPressed()
            1 -> {
                val reopen = target as Camera2CameraImpl.StateCallback.ScheduledReopen
                // A cancelled reopen does nothing, so cancelling after scheduling but before this
                // runs reliably skips the open.
                if (!reopen.cancelled) {
                    // The camera must still be in REOPENING here; checkState throws if some other
                    // transition ran in between.
                    Preconditions.checkState(
                        null,
                        reopen.stateCallback.camera.state == Camera2CameraImpl.InternalState.REOPENING
                    )
                    // Whether to force the open is decided at run time, not when the reopen was
                    // scheduled.
                    if (reopen.stateCallback.shouldActiveResume()) {
                        reopen.stateCallback.camera.tryForceOpenCameraDevice(true)
                    } else {
                        reopen.stateCallback.camera.tryOpenCameraDevice(true)
                    }
                }
            }
            2 -> {
                // Every session in the set gets onClosed, in the set's insertion order.
                val sessions = target as LinkedHashSet<SynchronizedCaptureSession>
                for (session in sessions) {
                    session.getStateCallback().onClosed(session)
                }
            }
            3 -> SynchronizedCaptureSessionImpl.finishClose(target as SynchronizedCaptureSessionImpl)
            4 -> (target as CancellableFuture).cancel(true)
            // quitSafely lets messages already due be handled before the thread's looper stops.
            5 -> (target as HandlerThread).quitSafely()
            6 -> ComputableLiveData.refresh(target as ComputableLiveData<*>)
            7 -> {
                val drawable = target as IconDrawable
                val callback = drawable.callback
                // With no callback attached there is nobody to redraw the drawable, so the
                // invalidation is skipped.
                if (callback != null) {
                    callback.invalidateDrawable(drawable)
                }
            }
            8 -> AWSS3StorageDownloadFileOperation.startOperation(target as AWSS3StorageDownloadFileOperation)
            9 -> AWSS3StoragePathDownloadFileOperation.startOperation(target as AWSS3StoragePathDownloadFileOperation)
            10 -> AWSS3StoragePathUploadInputStreamOperation.startOperation(target as AWSS3StoragePathUploadInputStreamOperation)
            11 -> AWSS3StorageUploadInputStreamOperation.startOperation(target as AWSS3StorageUploadInputStreamOperation)
            // INVISIBLE keeps the image view's layout space, unlike GONE.
            12 -> (target as AppCompatImageView).visibility = View.INVISIBLE
            13 -> (target as ProgressiveMediaPeriod).maybeFinishPrepare()
            14 -> (target as DashMediaSource).processManifest(false)
            15 -> RtspMediaPeriod.finishPrepare(target as RtspMediaPeriod)
            16 -> {
                val manager = target as ControlViewLayoutManager
                val minimalControls = manager.minimalControls
                if (minimalControls != null) {
                    minimalControls.visibility = if (manager.isMinimalMode) View.VISIBLE else View.INVISIBLE
                }
                val timeBar = manager.timeBar
                if (timeBar != null) {
                    val marginBottom = manager.controlView.resources
                        .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    // The params are written back after editing so the view sees the new bottom
                    // margin; reassigning layoutParams is what triggers a relayout.
                    val layoutParams = timeBar.layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        // The bottom margin is removed in minimal mode and restored from the
                        // dimension resource otherwise.
                        layoutParams.bottomMargin = if (manager.isMinimalMode) 0 else marginBottom
                        timeBar.layoutParams = layoutParams
                    }
                    if (timeBar is DefaultTimeBar) {
                        if (manager.isMinimalMode) {
                            val animator = timeBar.scrubberScalingAnimator
                            // A running scale animation is cancelled first so it cannot overwrite
                            // the scale set directly below on its next frame.
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            // Minimal mode disables scrubber padding and sets scale 0, so the time
                            // bar draws without a visible scrubber.
                            timeBar.scrubberPaddingDisabled = true
                            timeBar.scrubberScale = 0.0f
                            // Only the seek bounds are invalidated, because the scale and padding
                            // changes affect only that area.
                            timeBar.invalidate(timeBar.seekBounds)
                        } else {
                            val uiState = manager.uiState
                            // uiState 1 hides the scrubber at scale 0 but keeps its padding;
                            // uiState 3 leaves the scrubber and any running animation untouched;
                            // every other state shows it at full scale 1.
                            if (uiState == 1) {
                                val animator = timeBar.scrubberScalingAnimator
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                timeBar.scrubberPaddingDisabled = false
                                timeBar.scrubberScale = 0.0f
                                timeBar.invalidate(timeBar.seekBounds)
                            } else if (uiState != 3) {
                                val animator = timeBar.scrubberScalingAnimator
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                timeBar.scrubberPaddingDisabled = false
                                timeBar.scrubberScale = 1.0f
                                timeBar.invalidate(timeBar.seekBounds)
                            }
                        }
                    }
                }
                // Buttons flagged by shouldHideInMinimalMode become INVISIBLE only in minimal
                // mode; all other shown buttons are made VISIBLE, which also undoes an earlier
                // hide.
                for (view in manager.shownButtons as ArrayList<View>) {
                    view.visibility =
                        if (manager.isMinimalMode && ControlViewLayoutManager.shouldHideInMinimalMode(view)) View.INVISIBLE else View.VISIBLE
                }
            }
            19 -> {
                val activity = target as DevicesSearchResultActivity
                // The animation target is the header height, but never less than the scaled
                // minimum; a missing binding or header counts as height 0, so the minimum is used.
                val minHeight = DimenScaler.scaled(R.dimen.dp_1, 100, 0.5f).toInt()
                val binding = activity.binding as DevicesSearchResultBinding?
                val height = binding?.headerView?.height ?: 0
                val max = Math.max(minHeight, height)
                // Two animators run over the same 0..max range, 500 ms and 300 ms, each driving
                // its own update listener.
                val animator = ValueAnimator.ofInt(0, max)
                animator.setDuration(500L)
                animator.addUpdateListener(AnimatorUpdateAction(activity, 1))
                animator.start()
                val animator2 = ValueAnimator.ofInt(0, max)
                animator2.setDuration(300L)
                animator2.addUpdateListener(AnimatorUpdateCallback(activity, 1))
                animator2.start()
            }
            20 -> {
                val activity = target as HomeActivity
                val binding = activity.binding as MainScreenBinding?
                if (binding != null) {
                    val layout = binding.contentLayout
                    if (layout != null) {
                        ViewExtensions.attachTo(activity.controller(), layout)
                    }
                }
            }
        }
    }
}
