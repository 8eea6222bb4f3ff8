package scanner

import scanresult.ScanResult

interface ScanListener {
    /** Gets each decoded code, on the main thread. */
    interface Callback {
        fun onScanResult(result: ScanResult?)
    }
}
