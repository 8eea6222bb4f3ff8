package scanner

/** What the scanner looks for; [continuous]: the scan goes on after a result once the screen resumes it. */
class ScanConfig {
    var format = ScanFormat.QR
    var continuous = false
}
