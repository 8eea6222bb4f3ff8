package app.ui.handlers

/**
 * `() -> Unit` wrapper that invokes [callback] with `true`, if a callback is set.
 */
internal class TrueCallbackAction(
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(true)
    }
}
