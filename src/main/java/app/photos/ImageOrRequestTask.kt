/*
 * Background job with two modes chosen by constructor. Mode 0 decodes a photo file scaled and
 * center-cropped to its ImageView, rotates it by its EXIF orientation and posts a rounded drawable
 * to the main thread. Mode 1 posts a JSON object to a URL with the shared HTTP client. Constructor
 * arguments are stored in untyped payload and arg fields and cast back in run, so each mode
 * depends on the matching constructor having filled them. Mode 0 reads the view's width and
 * height, which are only set after layout, and ThumbnailPreDrawListener queues it from a pre-draw
 * callback.
 */
package app.photos

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import ads.banner.ApiResponseCallback
import ads.banner.SubscriptionReporter
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import util.StringDecoder
import java.io.IOException

class ImageOrRequestTask : Runnable {

    /**
     * Selects the branch in run: 0 from the image constructor, 1 from the request constructor.
     */
    val mode: Int
    /**
     * Image file path in mode 0, request URL in mode 1.
     */
    val filePath: String
    /**
     * Adapter in mode 0, JSON body in mode 1; arg1 and arg2 hold the image view and container, or
     * the success and error callbacks.
     */
    val payload: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(
        container: FrameLayout,
        imageView: ImageView,
        adapter: PhotoAdapter,
        filePath: String
    ) {
        mode = 0
        this.filePath = filePath
        payload = adapter
        arg1 = imageView
        arg2 = container
    }

    constructor(
        filePath: String,
        json: JSONObject,
        onSuccess: Function1<*, *>,
        onError: Function1<*, *>
    ) {
        mode = 1
        this.filePath = filePath
        payload = json
        arg1 = onSuccess
        arg2 = onError
    }

    override fun run() {
        when (mode) {
            0 -> {
                val adapter = payload as PhotoAdapter
                val imageView = arg1 as ImageView
                val container = arg2 as ViewGroup
                // Main-looper handler; every view update from this worker thread is posted through
                // it.
                val handler = adapter.mainHandler
                val decoded: Bitmap?
                var result: Bitmap?
                try {
                    // If the view's width or height is still zero, this decodes the file at full
                    // size with no crop.
                    decoded = PhotoAdapter.decodeScaledBitmap(
                        imageView.width,
                        imageView.height,
                        filePath
                    )
                    result = decoded
                    if (decoded != null) {
                        // Maps the EXIF orientation tag to a clockwise angle. Mirrored or unknown
                        // values, and files whose EXIF cannot be read, give 0.
                        val angle = try {
                            val ei = ExifInterface(filePath)
                            when (ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )) {
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                else -> 0
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            0
                        }
                        // Example: a photo tagged ROTATE_90 is turned 90 degrees so it is shown
                        // the right way up.
                        if (angle != 0) {
                            val matrix = Matrix()
                            matrix.postRotate(angle.toFloat())
                            // Rotation needs a second bitmap; if memory runs out, the unrotated
                            // decode is used instead.
                            var rotated = try {
                                Bitmap.createBitmap(
                                    decoded,
                                    0,
                                    0,
                                    decoded.width,
                                    decoded.height,
                                    matrix,
                                    true
                                )
                            } catch (oom: OutOfMemoryError) {
                                oom.printStackTrace()
                                null
                            }
                            if (rotated == null) rotated = decoded
                            // Result still equals decoded at this point, so the source is recycled
                            // only when a separate rotated bitmap was actually made.
                            if (result !== rotated) decoded.recycle()
                            result = rotated
                        }
                    }
                    // createRoundedDrawable returns null for a null bitmap, so the posted call
                    // then clears the image view.
                    val drawable = adapter.createRoundedDrawable(imageView.context, result)
                    handler.post { imageView.setImageDrawable(drawable) }
                } catch (t: Throwable) {
                    // Any failure, including errors such as running out of memory, leads to
                    // DispatchTask mode 0 being posted, which sets the container background on the
                    // main thread.
                    handler.post(DispatchTask(0, adapter, imageView, container))
                    t.printStackTrace()
                }
            }
            else -> {
                val json = payload as JSONObject
                // The constructor takes untyped functions, so these casts are unchecked and are
                // not verified here.
                val onSuccess = arg1 as (String) -> Unit
                val onError = arg2 as (Exception) -> Unit
                // The body is the JSON text, tagged with a media type decoded at runtime.
                val body = json.toString()
                    .toRequestBody(StringDecoder.decode("EnAEbBtjCHQHbwkvDHMAbg==").toMediaType())
                // Form body is built but not attached to the request
                FormBody.Builder()
                    .add(StringDecoder.decode("GGV5"), StringDecoder.decode("BWEYdWU="))
                    .build()
                // Request.Builder.url throws IllegalArgumentException for a malformed URL, and
                // this branch has no catch around it.
                val request = Request.Builder()
                    .url(filePath)
                    .post(body)
                    .build()
                // enqueue runs the call asynchronously on the client's dispatcher and hands both
                // callbacks to ApiResponseCallback, error first.
                SubscriptionReporter.client
                    .newCall(request)
                    .enqueue(ApiResponseCallback(onError, onSuccess))
            }
        }
    }
}
