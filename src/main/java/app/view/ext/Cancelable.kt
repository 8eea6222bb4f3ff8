package app.view.ext

/** A pending action that can be called off. */
interface Cancelable {
    fun cancel()
}
