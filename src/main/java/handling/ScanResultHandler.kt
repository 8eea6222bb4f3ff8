package handling

import android.os.Handler
import android.os.Looper
import scanner.ScanListener
import scanresult.ScanResult

/** Hands a result decoded on the analysis thread to [callback] on the main thread. */
class ScanResultHandler(private val callback: ScanListener.Callback) : Handler(Looper.getMainLooper()) {
    fun deliver(result: ScanResult) {
        post { callback.onScanResult(result) }
    }
}
