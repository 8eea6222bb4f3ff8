package decoding

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import scanner.ScanConfig
import scanresult.ScanResult

/** Decodes a camera frame's luminance plane with ZXing, looking for the [config]'s format. */
class ScanDecoder(private val config: ScanConfig) {

    private val reader = MultiFormatReader()

    /** The code in the plane ([rowStride] bytes a row), or null when it holds none. */
    fun decode(luminance: ByteArray, rowStride: Int, width: Int, height: Int, tryHarder: Boolean): ScanResult? {
        val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.POSSIBLE_FORMATS to listOf(config.format.barcode))
        if (tryHarder) hints[DecodeHintType.TRY_HARDER] = true
        val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)
        return try {
            ScanResult(reader.decode(BinaryBitmap(HybridBinarizer(source)), hints).text)
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
