package app.ui.handlers

/**
 * `(Array<String>) -> Unit` wrapper that invokes the provided callback with `false`,
 * if a callback is set.
 */
internal class PermissionResultCallback(
    private val callback: ((Boolean) -> Unit)?
) : (Array<String>) -> Unit {
    override fun invoke(p1: Array<String>) {
        if (callback != null) {
            callback.invoke(false)
        }
    }
}
