package start

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer

/**
 * A frame of the phone's back camera, which Robolectric can't give: a light grey YUV image whose luminance plane
 * shows [of]'s text as a QR code drawn by ZXing's writer (or no code), as CameraX hands it to an analyzer.
 */
object CameraFrame {

    private const val SIZE = 480
    private const val CODE = 360

    fun of(text: String?): ImageProxy {
        val luminance = ByteArray(SIZE * SIZE) { 0xC0.toByte() }
        if (text != null) {
            val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE, CODE)
            val offset = (SIZE - CODE) / 2
            for (y in 0 until CODE) for (x in 0 until CODE) {
                if (code[x, y]) luminance[(y + offset) * SIZE + x + offset] = 0x10
            }
        }
        return Frame(ByteBuffer.wrap(luminance))
    }

    private class Frame(private val luminance: ByteBuffer) : ImageProxy {
        private var crop = Rect(0, 0, SIZE, SIZE)
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, SIZE, SIZE)
        }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = SIZE
        override fun getWidth() = SIZE
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = SIZE
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = luminance
        })
        override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
        override fun getImage(): Image? = null
    }
}
