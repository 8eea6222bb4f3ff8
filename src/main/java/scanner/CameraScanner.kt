package scanner

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.common.util.concurrent.ListenableFuture
import decoding.ScanDecoder
import handling.ScanResultHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Scans codes with the back camera: CameraX's preview in [previewView] and an analysis whose frames [decoder] reads;
 * a code goes to [handler] (else [callback]). Frames are decoded only while [scanning]: the scanner starts on hold,
 * a result holds it again, and [stopCamera], [release] and clearing [locked] end the hold, as the screen calls them before
 * its finder animates again.
 */
class CameraScanner(private val activity: FragmentActivity, private val previewView: PreviewView) {

    var callback: ScanListener.Callback? = null
    var decoder: ScanDecoder? = null
    var handler: ScanResultHandler? = null
    var analyzer: Analyzer? = Analyzer()

    /** The light sensor's listener while one is registered (none is here); the screen unregisters it. */
    var sensorHelper: SensorHelper? = null

    /** The camera provider, once it is had: the screen unbinds it. */
    var cameraFuture: ListenableFuture<ProcessCameraProvider>? = null

    @Volatile
    var scanning = false

    /** On: the camera is bound to the screen's lifecycle (a phone with no camera binds none, quietly). */
    var enabled = false
        set(value) {
            field = value
            if (value) bindCamera()
        }

    /** Cleared once a bad code's pause is over: the scanner is unlocked back into decoding. */
    var locked = false
        set(value) {
            field = value
            if (!value) scanning = true
        }

    /** Ends the hold on the camera's frames: decoding begins (the reminder is not shown). */
    fun stopCamera() {
        scanning = true
    }

    /** Releases the hold once the reminder has closed: decoding begins. */
    fun release() {
        scanning = true
    }

    private fun bindCamera() {
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Log.w(TAG, "no camera to bind")
            return
        }
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            try {
                val provider = future.get()
                cameraFuture = future
                val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                val frames = analyzer ?: return@addListener
                analysis.setAnalyzer(frames.executor, frames)
                provider.unbindAll()
                val camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                if (frames.autoFocus) {
                    val centre = previewView.meteringPointFactory.createPoint(previewView.width / 2f, previewView.height / 2f)
                    camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(centre).build())
                }
            } catch (e: Exception) {
                Log.w(TAG, "camera not bound", e)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    /** Reads each frame's luminance plane while the scanner is on and [scanning]; one result holds the scan. */
    inner class Analyzer : ImageAnalysis.Analyzer {
        var autoFocus = false
        var tryHarder = false
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        override fun analyze(image: ImageProxy) {
            image.use {
                if (!enabled || !scanning) return
                val plane = image.planes[0]
                val buffer = plane.buffer
                val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
                val result = decoder?.decode(data, plane.rowStride, image.width, image.height, tryHarder) ?: return
                scanning = false
                handler?.deliver(result) ?: callback?.onScanResult(result)
            }
        }

        fun close() {
            executor.shutdown()
        }
    }

    /** Hands the light level to [listener] while registered with [sensorManager]. */
    class SensorHelper(val sensorManager: SensorManager?, val listener: ((Float) -> Unit)?) : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            listener?.invoke(event.values[0])
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private companion object {
        const val TAG = "CameraScanner"
    }
}
