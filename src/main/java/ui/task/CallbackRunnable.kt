package ui.task

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.AudioTrack
import android.view.Surface
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.camera.core.b_2
import androidx.camera.core.impl.y0_2
import androidx.camera.core.l
import androidx.camera.core.q_2
import app.dialog.AnimationHost
import app.tasks2.TaskRunnable
import app.view.ext.setGone
import app.view.ext.setVisible
import audio.AudioListener
import audio.AudioTrackPool
import callbacks.SurfaceConsumer
import intents.IntentHandler
import media.Recycler
import mediautil.ErrorReporter
import mediautil.Releasable
import player.DeliveryException
import player.MessageDispatcher
import player.PlayerMessage

/**
 * Runs one of several deferred callbacks on its two payloads.
 * @param kind 0: session configured, 1: camera device closed, 2: image dispatch, 3: surface result,
 * 4: observer removal, 5: player message delivery, 6: audio error, 7: audio track release,
 * 8: always fails, 9: intent handling, else: label swap animation
 */
class CallbackRunnable(val kind: Int, val payload1: Any?, val payload2: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = payload1 as CaptureSessionCallbacks.SessionCallbackHolder
                val session = payload2 as CameraCaptureSession
                holder.callback.onConfigured(session)
            }

            1 -> {
                val holder = payload1 as DeviceStateCallbacks.DeviceCallbackHolder
                val device = payload2 as CameraDevice
                holder.callback.onClosed(device)
            }

            2 -> {
                val callbackHolder = payload1 as l.d_2
                val image = payload2 as q_2
                callbackHolder.b(image)
            }

            3 -> {
                val observer = payload1 as SurfaceConsumer
                val surface = payload2 as Surface
                observer.accept(b_2(3, surface))
            }

            4 -> {
                val resultBridge = payload1 as y0_2
                val rawObserver = payload2 as y0_2.a_2
                resultBridge.a.removeObserver(rawObserver)
            }

            5 -> {
                val dispatcher = payload1 as MessageDispatcher
                val playerMessage = payload2 as PlayerMessage
                try {
                    synchronized(playerMessage) {}
                    try {
                        playerMessage.target.handle(playerMessage.messageType, playerMessage.payload)
                    } finally {
                        playerMessage.markProcessed(true)
                    }
                } catch (e: DeliveryException) {
                    ErrorReporter.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            6 -> {
                val wrapperHolder = payload1 as AudioListener.ErrorCallbackHolder
                val error = payload2 as Exception
                wrapperHolder.target.onFailure(error)
            }

            7 -> {
                val track = payload1 as AudioTrack
                val notifier = payload2 as Releasable
                try {
                    track.flush()
                    track.release()
                } finally {
                    notifier.signal()
                    synchronized(AudioTrackPool.lock) {
                        if (--AudioTrackPool.refCount == 0) {
                            AudioTrackPool.executor!!.shutdown()
                            AudioTrackPool.executor = null
                        }
                    }
                }
            }

            8 -> {
                Recycler.recycle(payload1)
                throw NullPointerException()
            }

            9 -> {
                val handler = payload1 as IntentHandler
                val intent = payload2 as Intent
                IntentHandler.handleIntent(intent)
            }

            else -> {
                val label = payload1 as TextView
                val animationHost = payload2 as AnimationHost
                label.setGone()
                animationHost.binding?.root?.let {
                    it.setVisible()
                    it.scaleX = 0f
                    it.scaleY = 0f
                    val animatorRef = it.animate()
                    animationHost.attachAnimator(animatorRef)
                    animatorRef.scaleX(1F).scaleY(1F).setInterpolator(OvershootInterpolator())
                        .setDuration(320).withEndAction(TaskRunnable(15, animationHost, it)).start()
                }
            }
        }
    }

}
