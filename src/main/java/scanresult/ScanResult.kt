package scanresult

/** A decoded code's [text]. */
class ScanResult(val text: String)
