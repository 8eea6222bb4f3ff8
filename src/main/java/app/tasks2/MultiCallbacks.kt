/*
 * Adapts one object to many callback interfaces. Each method casts target to the type it expects,
 * and invoke, apply and onMessage also branch on kind. The methods keep no state of their own and
 * only change target or what they are given. The capture branch moves a controller through its
 * states. The cursor branch fills a map owned by the caller. The reply and message handlers
 * forward to a function, a bridge or a path provider. If kind, the method called and target's real
 * type do not match, the cast throws ClassCastException.
 */
package app.tasks2

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.arch.core.util.Function
import analytics.AnalyticsBridge
import bridge.NativeBridge
import capture.RequestQueue
import channel.MessageChannel
import channel.Reply
import crash.CrashReport
import events.ListenerList
import http.Call
import http.CallListener
import logging.BundleListener
import messaging.ReplyWrapper
import player.PlayerEvents
import player.PlayerInfo
import store.EventStore
import tasks.Task
import tasks.TaskListener
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet

/**
 * Only invoke, apply and onMessage read kind; the other methods ignore it and depend on target's
 * type alone.
 */
class MultiCallbacks(
    val target: Any,
    val kind: Int) : Function<Any?, Any?>, RequestQueue.Listener, androidx.camera.core.h_2.h_3.b_2,
    EventStore.Query, ListenerList.Event, com.google.android.exoplayer2.source.rtsp.b_2.a_2, BundleListener,
    TaskListener,
    MessageChannel.MessageHandler,
    MessageChannel.ReplyHandler,
    CallListener.Factory {
    override fun invoke(value: Any?) {
        when (kind) {
            // Only kind 4 does anything: it passes the PlayerInfo's current state to the listener
            // given as value. Every other kind returns without effect.
            4 -> (value as PlayerEvents.Listener).onChange((this.target as PlayerInfo).state)
            else -> Unit
        }

    }

    /**
     * The bundle goes unchanged to the bridge's receiver.
     */
    override fun onEvent(bundle: Bundle) {
        (this.target as AnalyticsBridge).receiver.receive(bundle)
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            0 -> {
                val controller = this.target as CaptureSessionController
                val session = controller.captureSession
                val initialized = controller.state == CaptureSessionController.State.SESSION_INITIALIZED
                androidx.activity.AppHelpers.c("Invalid state state:" + controller.state, initialized)
                val surfaces: List<androidx.camera.core.impl.i0_2> = controller.config.surfaces()
                val outputs = ArrayList<androidx.camera.core.impl.n1_2>()
                // The cast at the next line throws ClassCastException for any surface that is not
                // an n1_2, so outputs only ever holds that type.
                for (surface in surfaces) {
                    androidx.activity.AppHelpers.c(
                        "Surface must be SessionProcessorSurface",
                        surface is androidx.camera.core.impl.n1_2
                    )
                    outputs.add(surface as androidx.camera.core.impl.n1_2)
                }
                SessionOutputs(session, outputs)
                // The processor session starts and the state moves to ON_CAPTURE_SESSION_STARTED
                // before any stored session config or pending capture is applied, so those calls
                // run with the controller already in the started state.
                controller.processor.startSession()
                controller.state = CaptureSessionController.State.ON_CAPTURE_SESSION_STARTED
                val sessionConfig = controller.sessionConfig
                if (sessionConfig != null) {
                    controller.applySessionConfig(sessionConfig)
                }
                // The pending capture is cleared before it is issued, so it is sent once;
                // Arrays.asList wraps it as a one-element list.
                if (controller.pendingCapture != null) {
                    val captures = Arrays.asList(controller.pendingCapture)
                    controller.pendingCapture = null
                    controller.issueCaptureRequests(captures)
                }
                return null
            }
            else -> {
                // Groups rows by column 0. Each id gets one set, created the first time the id
                // appears, and each row adds an entry built from columns 1 and 2. For rows
                // (7,a,x), (7,b,y) and (9,c,z), the map ends with two entries under 7 and one
                // under 9. Reading starts from the row after the cursor's current position.
                val entries = this.target as MutableMap<Long, MutableSet<Any>>
                val cursor = value as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = entries[id]
                    if (set == null) {
                        set = HashSet()
                        entries[id] = set
                    }
                    val key = cursor.getString(1)
                    val entryValue = cursor.getString(2)
                    set.add(EventStore.MetadataEntry(key, entryValue))
                }
                return null
            }
        }
    }

    /**
     * Returns true when the task succeeded, whether or not the report file was deleted, and false
     * when it failed. The identifier, path and exception are read, but they do not affect the
     * result.
     */
    override fun then(task: Task<*>): Any {
        var bool: Boolean
        if (task.isSuccessful()) {
            val value = task.result() as CrashReport
            value.identifier().also {
                Log.isLoggable("FirebaseCrashlytics", 3)
            }

            value.reportFile().let {
                if (it.delete()) {
                    it.path.also {
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    }

                    bool = true
                } else {
                    it.path
                    bool = true
                }
            }


        } else {
            task.exception()
            bool = false
        }

        return bool
    }

    /**
     * The reply value is ignored; target must be a no-argument function, and it is invoked once
     * per reply.
     */
    override fun onReply(value: Any?) {
        this.target as Function0<*>

        this.target.invoke()
    }

    override fun onMessage(value: Any?, reply: Reply) {
        var wrapped: List<Any?>
        when (kind) {
            10 -> {
                val target = (this.target as NativeBridge)
                // The casts of the message and its first element happen outside the try, so a
                // malformed message throws here rather than becoming an error reply.
                val identifier = (value as List<Any?>)[0] as String
                wrapped = try {
                    // Any Throwable from lookup is wrapped as an error reply instead of escaping
                    // the handler.
                    ReplyWrapper.wrapResult(target.lookup(identifier))
                } catch (exception: Throwable) {
                    ReplyWrapper.wrapError(exception)
                }
            }

            else -> {
                val target = (this.target as io.flutter.plugins.pathprovider.a_2.b_2)
                wrapped = try {
                    val list = ArrayList<Any?>()
                    // On success the reply is a one-element list holding the cache directory path;
                    // any Throwable is passed to a_2.a, and its list is sent instead.
                    list.add(0, (target as io.flutter.plugins.pathprovider.b_2).a_5.cacheDir.path)
                    list
                } catch (exception: Throwable) {
                    io.flutter.plugins.pathprovider.a_2.a(exception)
                }
            }
        }

        // Each message gets exactly one reply, whichever branch ran.
        reply.send(wrapped)
    }

    /**
     * The call is ignored: every call receives the same target listener.
     */
    override fun create(call: Call): CallListener {
        return (this.target as CallListener).let { test ->
            test
        }

    }
}
