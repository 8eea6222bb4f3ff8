package ui.task

import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import androidx.camera.core.impl.i0_2
import camera.CameraLog
import capture.TakePictureRequest
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadInputStreamOperation
import com.amplifyframework.storage.s3.request.AWSS3StorageUploadRequest
import common.StateObserver
import frame.Frame
import java.util.Objects
import media.SourceRegistry
import relay.Relay
import smartwatch.bt.sync.notifier.wearos.btframe.FrameClient
import source.PlaybackSource
import stats.Counters

/** Runs one of several small callbacks, chosen by [kind], on [first] and [second]. */
class DispatchTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val wrapper = first as CaptureSessionCompat.StateCallbackWrapper
        wrapper.callback.onActive(second as CameraCaptureSession)
      }
      2 -> {
        val request = first as TakePictureRequest
        val image = second as androidx.camera.core.j_2?
        Objects.requireNonNull(request.inMemoryCallback())
        Objects.requireNonNull(image)
      }
      3 -> {
        val surface = first as i0_2
        val stackTrace = second as String?
        try {
          surface.e.get()
          surface.f(i0_2.l.decrementAndGet(), i0_2.k.get(), "Surface terminated")
        } catch (e: Exception) {
          CameraLog.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace)
          synchronized(surface.a) {
            throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                surface, surface.c, surface.b_4), e)
          }
        }
      }
      5 -> AWSS3StorageUploadInputStreamOperation.c(first as AWSS3StorageUploadInputStreamOperation, second as AWSS3StorageUploadRequest)
      6 -> {
        val listener = first as SourceRegistry.ForwardingListener
        val event = second as Pair<*, *>
        listener.`this$0`.eventSink.onSourceEvent(event.first as Int?, event.second as PlaybackSource.PeriodId?)
      }
      7 -> {
        val observer = first as StateObserver
        val listener = second as StateObserver.Listener
        val state = synchronized(observer.lock) { observer.state }
        listener.onStateChanged(state)
      }
      8 -> {
        val dispatcher = first as Relay.Dispatcher
        val counters = second as Counters
        synchronized(counters) {}
        val relay = dispatcher.relay
        relay.report(counters)
      }
      else -> {
        val client = first as FrameClient
        val frame = second as Frame
        client.frameListener?.onFrame(frame)
      }
    }
  }
}
