package scanner

import com.google.zxing.BarcodeFormat

/** The code kinds the scanner can look for, each with ZXing's format. */
enum class ScanFormat(val barcode: BarcodeFormat) {
    QR(BarcodeFormat.QR_CODE)
}
