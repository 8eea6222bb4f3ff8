package app.tasks2

/** Hands an observed value on to a [Receiver]. */
object ValueRelay {
    fun interface Receiver {
        fun setValue(value: Any?)
    }
}
