package ui.task

import adapter.BindingViewHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.impl.y0_2
import androidx.camera.core.impl.y_2
import androidx.camera.view.PreviewView
import androidx.camera.view.`PreviewView$a`
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import callbacks.FailureTask
import camera.CaptureException
import capture.ImageProcessor
import capture.TakePictureRequest
import com.amplifyframework.storage.s3.operation.AWSS3StorageDownloadFileOperation
import com.amplifyframework.storage.s3.request.AWSS3StorageDownloadFileRequest
import concurrent.CallbackFutures
import databinding.ActivityHelpIndexBinding
import delivery.Deliverer
import app.dialog.IapOffDialog
import app.dialog.ScaleInAnimation
import executor.CameraExecutors
import ext.ViewExt
import futures.FutureHelpers
import futures.FutureSequence
import java.util.ArrayList
import java.util.Objects
import java.util.Random
import observers.Change
import observers.Observer
import preview.FrameWaitResolver
import preview.StreamCleanupCallback
import preview.StreamStartFunction
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HelpIndexActivity
import support.Guards
import tasks.BoundFunction
import tasks.PairTask
import app.tasks2.SwitchRunnable
import util.ResultConsumer

/** Runs one of several small callbacks, chosen by [kind], on [first] and [second]. */
class SwitchTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val wrapper = first as CaptureSessionCompat.StateCallbackWrapper
        wrapper.callback.onClosed(second as CameraCaptureSession)
      }
      1 -> {
        val wrapper = first as CameraDeviceCompat.StateCallbackWrapper
        wrapper.callback.onDisconnected(second as CameraDevice)
      }
      2 -> {
        val image = first as androidx.camera.core.n_2
        val other = second as androidx.camera.core.n_2?
        image.a()
        other?.a()
      }
      4 -> (first as ResultConsumer).accept(androidx.camera.core.b_2(4, second as Surface))
      5 -> {
        val processor = first as ImageProcessor
        val input = second as ImageProcessor.Input
        val request = input.request()
        try {
          val image = processor.process(input)
          CameraExecutors.mainThreadExecutor().execute(PairTask(3, request, image))
        } catch (e: CaptureException) {
          CameraExecutors.mainThreadExecutor().execute(FailureTask(6, request, e))
        } catch (e: RuntimeException) {
          val error = CaptureException(0, "Processing failed.", e)
          CameraExecutors.mainThreadExecutor().execute(FailureTask(6, request, error))
        }
      }
      6 -> {
        val request = first as TakePictureRequest
        val hasInMemory = request.inMemoryCallback() != null
        val hasOnDisk = request.onDiskCallback() != null
        if (hasInMemory && !hasOnDisk) {
          Objects.requireNonNull(request.inMemoryCallback())
        } else {
          if (!hasOnDisk || hasInMemory) {
            throw IllegalStateException("One and only one callback is allowed.")
          }
          val callback = Objects.requireNonNull(request.onDiskCallback())
          callback.a()
        }
      }
      7 -> {
        val holder = first as y0_2.a_2
        val result = second as y0_2.b_2
        if (holder.a.get()) {
          val error = result.b
          if (error == null) {
            if (error != null) {
              throw IllegalStateException("Result contains an error. Does not contain a value.")
            }
            val observer = holder.b as androidx.camera.view.a_2
            val state = result.a as y_2.a_2?
            if (state != y_2.a_2.CLOSING
                && state != y_2.a_2.CLOSED
                && state != y_2.a_2.RELEASING
                && state != y_2.a_2.RELEASED) {
              if ((state == y_2.a_2.OPENING
                      || state == y_2.a_2.OPEN
                      || state == y_2.a_2.PENDING_OPEN) && !observer.f) {
                observer.a(PreviewView.g_2.IDLE)
                val callbacks = ArrayList<Any>()
                val cameraInfo = observer.a
                // wait for the first frame, then move to streaming; clean up the callbacks on failure
                observer.e = FutureHelpers.transform(
                    FutureSequence.from(CallbackFutures.getFuture(FrameWaitResolver(cameraInfo, observer, callbacks)))
                        .transformAsync(StreamStartFunction(observer), CameraExecutors.directExecutor()),
                    BoundFunction(observer, 2), CameraExecutors.directExecutor())
                FutureHelpers.addCallback(observer.e, StreamCleanupCallback(cameraInfo, observer, callbacks),
                    CameraExecutors.directExecutor())
                observer.f = true
              }
            } else {
              observer.a(PreviewView.g_2.IDLE)
              if (observer.f) {
                observer.f = false
                val future = observer.e
                if (future != null) {
                  future.cancel(false)
                  observer.e = null
                }
              }
            }
          } else {
            val observer = holder.b as androidx.camera.view.a_2
            val future = observer.e
            if (future != null) {
              future.cancel(false)
              observer.e = null
            }
            observer.a(PreviewView.g_2.IDLE)
          }
        }
      }
      8 -> {
        Guards.reject(first)
        throw NullPointerException()
      }
      9 -> (first as `PreviewView$a`).`this$0`.k.b(second as androidx.camera.core.q_2)
      10 -> DispatchQueue.a(first as DispatchQueue, second as Runnable)
      11 -> {
        val context = second as Context
        val handler = if (Build.VERSION.SDK_INT >= 28)
          ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
        else
          Handler(Looper.getMainLooper())
        val jitter = Random().nextInt(Math.max(1000, 1))
        handler.postDelayed(SwitchRunnable(context, 5), (jitter + 5000).toLong())
      }
      12 -> AWSS3StorageDownloadFileOperation.e(first as AWSS3StorageDownloadFileOperation, second as AWSS3StorageDownloadFileRequest)
      13 -> {
        val view = first as ImageView
        view.setImageDrawable(second as Drawable?)
      }
      14 -> {
        val pending = first as Deliverer.Pending
        (second as Deliverer).deliver(pending.target, pending.payload)
      }
      15 -> {
        Guards.reject(first)
        throw NullPointerException()
      }
      16 -> {
        val entry = first as Map.Entry<*, *>
        val change = second as Change
        (entry.key as Observer).onChanged(change)
      }
      17 -> {
        val itemsAdapter = first as HelpIndexActivity.ItemsAdapter
        val holder: RecyclerView.ViewHolder = second as BindingViewHolder
        val position = holder.absoluteAdapterPosition
        val activity: BaseActivity = itemsAdapter.`this$0`
        val layoutManager = (activity.binding as ActivityHelpIndexBinding?)?.recyclerView?.layoutManager
        if (layoutManager != null) {
          val view = layoutManager.findViewByPosition(position)
          // scroll only when the item is not laid out or not fully visible
          if (view == null || !layoutManager.isViewPartiallyVisible(view, true, true)) {
            (activity.binding as ActivityHelpIndexBinding?)?.recyclerView?.scrollToPosition(position)
          }
        }
      }
      else -> {
        val label = first as TextView
        val dialog = second as IapOffDialog
        ViewExt.hide(label)
        val container = dialog.binding?.container
        if (container != null) {
          ViewExt.show(container)
          container.scaleX = 0.0f
          container.scaleY = 0.0f
          val animator = container.animate()
          dialog.runAnimation(animator, 160L, ScaleInAnimation(dialog, container))
        }
      }
    }
  }
}
