package app.dialog

/** A restore that failed counts as nothing owned: [callback] gets false. */
class ErrorCallback(private val callback: (Boolean) -> Unit) : (Exception) -> Unit {
    override fun invoke(e: Exception) = callback(false)
}
